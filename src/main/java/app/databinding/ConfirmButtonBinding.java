/*
 * Abstract binding that holds a button, its label and a highlighted flag, which subclasses apply
 * in setHighlighted. It supports no generic variables and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmButtonBinding extends ViewDataBinding {

    public final Button button;
    public final TextView label;

    public boolean highlighted;

    public ConfirmButtonBinding(DataBindingComponent bindingComponent, View root, Button button, TextView label) {
        super(bindingComponent, root, 0);

        this.button = button;
        this.label = label;
    }

    public abstract void setHighlighted(boolean highlighted);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
