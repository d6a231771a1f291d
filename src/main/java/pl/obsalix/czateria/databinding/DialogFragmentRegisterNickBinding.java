/*
 * Declares the register-nick form's email, password and repeat-password inputs and its next button
 * as final fields. It also holds a protected SimpleFormValidator that the subclass reads when it
 * rebinds and when text changes. The base setVariable returns false for any id and onFieldChange
 * never reports a change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

public abstract class DialogFragmentRegisterNickBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailInput;
    @NonNull
    public final Button goNextButton;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText rePasswordInput;

    /**
     * When null, the subclass shows default backgrounds, hides the message and skips every
     * clearError call.
     */
    protected SimpleFormValidator mFormValidator;

    protected DialogFragmentRegisterNickBinding(Object _bindingComponent, View _root, EditText emailInput, Button goNextButton, EditText passwordInput, EditText rePasswordInput) {
        super(_bindingComponent, _root, 0);
        this.emailInput = emailInput;
        this.goNextButton = goNextButton;
        this.passwordInput = passwordInput;
        this.rePasswordInput = rePasswordInput;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
