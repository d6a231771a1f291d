/*
 * Declares the views of a sign-up style form: email, nick, password, repeated-password fields and
 * a submit button. It also holds a contrast flag and a ChatChannel view model that subclasses bind
 * through the typed setters. The generic variable and field-change hooks return false.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;

@SuppressWarnings("all")
public abstract class LoginFormBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText emailField;

    @NonNull
    public final EditText nickField;

    @NonNull
    public final EditText passwordField;

    @NonNull
    public final EditText rePasswordField;

    @NonNull
    public final Button submitButton;

    // variables
    public boolean contrast;
    /**
     * Form state source for subclasses. Assigning it directly triggers no rebind, unlike
     * setViewModel.
     */
    public ChatChannel viewModel;

    public LoginFormBinding(DataBindingComponent _bindingComponent, View _root, EditText emailField, EditText nickField, EditText passwordField, EditText rePasswordField, Button submitButton) {
        // Zero observable fields are registered, in line with onFieldChange returning false.
        super(_bindingComponent, _root, 0);
        this.emailField = emailField;
        this.nickField = nickField;
        this.passwordField = passwordField;
        this.rePasswordField = rePasswordField;
        this.submitButton = submitButton;
    }

    /**
     * Subclasses must store the value and mark it dirty. Only the setters, not the public fields,
     * schedule a rebind.
     */
    public abstract void setContrast(boolean contrast);

    public abstract void setViewModel(@Nullable ChatChannel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ID is handled, so callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
