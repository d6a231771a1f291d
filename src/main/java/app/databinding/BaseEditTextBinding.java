/*
 * Abstract data-binding base for a chat input layout made of two buttons, a label and a
 * NoPasteEditText. It also holds a selected flag and the current ChatChannel, which subclasses
 * receive through setSelected and setRoom. The generic setVariable path handles no variable id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;
import pl.obsalix.czateria.view.NoPasteEditText;

public abstract class BaseEditTextBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView labelView;
    public final NoPasteEditText messageInput;
    public boolean selected;
    public ChatChannel room;

    public BaseEditTextBinding(DataBindingComponent component, View root,
            Button firstButton, Button secondButton, TextView labelView, NoPasteEditText messageInput) {
        // The 0 is the count of observed local fields, which is why onFieldChange below never has
        // a field to report.
        super(component, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.labelView = labelView;
        this.messageInput = messageInput;
    }

    public abstract void setRoom(ChatChannel dialogManager);

    public abstract void setSelected(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
