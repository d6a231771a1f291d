/*
 * Base for a form binding with username, email and password inputs and a submit button, plus a
 * ChatChannel user and a selected flag that subclasses set through the abstract setters. No
 * observable fields are registered and setVariable accepts no id, so the typed setters are the
 * only way to pass state in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;

public abstract class EditFormBindingBase extends ViewDataBinding {

    public ChatChannel user;
    public boolean selected;
    public final EditText usernameInput;
    public final Button submitButton;
    public final EditText emailInput;
    public final EditText passwordInput;

    public EditFormBindingBase(DataBindingComponent bindingComponent, View root, EditText usernameInput, Button submitButton, EditText emailInput, EditText passwordInput) {
        super(bindingComponent, root, 0);
        this.usernameInput = usernameInput;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setUser(ChatChannel user);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False signals that no variable id is handled here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
