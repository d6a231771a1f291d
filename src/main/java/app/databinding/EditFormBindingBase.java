package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;

public abstract class EditFormBindingBase extends ViewDataBinding {

    /**
     * Public and mutable: assigning user or selected directly updates no view by itself.
     */
    public ChatChannel user;
    public boolean selected;
    public final EditText editText;
    public final Button button;
    public final EditText editText2;
    public final EditText editText3;

    public EditFormBindingBase(DataBindingComponent bindingComponent, View root, EditText editText, Button button, EditText editText2, EditText editText3) {
        // 0 local fields, so nothing here is observed.
        super(bindingComponent, root, 0);
        this.editText = editText;
        this.button = button;
        this.editText2 = editText2;
        this.editText3 = editText3;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setUser(ChatChannel user);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
