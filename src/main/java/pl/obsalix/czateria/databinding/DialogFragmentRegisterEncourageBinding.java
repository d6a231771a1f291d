/*
 * Abstract binding for the register-encourage dialog layout that exposes cancel and register
 * buttons and a description text. Unlike its sibling bindings, the constructor takes the root view
 * first and the binding component last, then passes them to the base class in the order it
 * expects.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentRegisterEncourageBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button registerButton;
    public final TextView desc;

    public DialogFragmentRegisterEncourageBinding(View r, Button btn_cancel, Button btn_register, TextView t, Object o) {
        super(o, r, 0);
        this.cancelButton = btn_cancel;
        this.registerButton = btn_register;
        this.desc = t;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
