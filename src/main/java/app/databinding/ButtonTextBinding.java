/*
 * Abstract binding holding a button, a label and a checked flag that subclasses apply in
 * setChecked; because setVariable and onFieldChange return false, no variable can be set by id and
 * no observed field triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView labelText;
    public boolean checked;

    public ButtonTextBinding(DataBindingComponent bindingComponent, View root, Button actionButton2, TextView textView) {
        // The 0 declares no tracked observable fields, matching onFieldChange.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton2;
        this.labelText = textView;
    }

    public abstract void setChecked(boolean checked);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
