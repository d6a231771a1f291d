/*
 * Abstract binding that holds a dialog button, its label and a selected flag, which subclasses
 * apply in setSelected. It accepts no generic variables and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonBinding extends ViewDataBinding {

    public final Button button;
    public final TextView label;

    public boolean selected;

    public DialogButtonBinding(DataBindingComponent bindingComponent, View root, Button button, TextView label) {
        super(bindingComponent, root, 0);

        this.button = button;
        this.label = label;
    }

    public abstract void setSelected(boolean selected);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
