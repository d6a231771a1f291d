/*
 * Exposes the change-password dialog's four text fields and save button, plus a protected
 * validator that a subclass stores through setValidator and reads during binding. Because
 * setVariable returns false for every id, the validator can only be supplied through setValidator.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

public abstract class DialogFragmentChangePasswordBinding extends ViewDataBinding {

    public final EditText emailField;

    public final EditText passwordField;

    public final EditText rePasswordField;

    public final EditText oldPasswordField;

    public final Button saveButton;

    /**
     * Protected so the subclass's binding pass and text callbacks can read it. It stays null until
     * setValidator is called.
     */
    protected SimpleFormValidator validator;

    protected DialogFragmentChangePasswordBinding(Object _bindingComponent, View _root, EditText emailField, EditText passwordField, EditText rePasswordField, EditText oldPasswordField, Button saveButton) {
        super(_bindingComponent, _root, 0);
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.rePasswordField = rePasswordField;
        this.oldPasswordField = oldPasswordField;
        this.saveButton = saveButton;
    }

    /**
     * The implementation stores the validator, marks it dirty and requests a rebind.
     */
    public abstract void setValidator(SimpleFormValidator validator);

    /**
     * Returns false for every id, including the validator's, so that validator is never set this
     * way.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
