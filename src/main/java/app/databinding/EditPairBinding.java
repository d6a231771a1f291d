/*
 * Abstract base holding OK and cancel buttons, two edit fields, a ChatChannel view model and a
 * selected flag; subclasses set the two variables through setSelected and setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;

public abstract class EditPairBinding extends ViewDataBinding {
    // variables
    public ChatChannel viewModel;
    public boolean selected;
    // views
    public final Button okButton;
    public final Button cancelButton;
    public final EditText nameField;
    public final EditText emailField;


    public EditPairBinding(DataBindingComponent bindingComponent, View root
        , Button okBtn
        , Button cancelBtn
        , EditText nickInput
        , EditText passwordInput
        ) {
        // The 0 registers no observed fields, so the view model is kept as a plain reference.
        super(bindingComponent, root, 0);
        this.okButton = okBtn;
        this.cancelButton = cancelBtn;
        // The nickInput argument is stored as nameField, and passwordInput as emailField.
        this.nameField = nickInput;
        this.emailField = passwordInput;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setViewModel(ChatChannel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
