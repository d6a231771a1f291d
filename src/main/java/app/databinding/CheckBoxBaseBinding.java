/*
 * Abstract binding base holding a check box, accept and reject buttons and a message view, plus a
 * highlighted flag; GuestAcceptBinding fills these from its mapped layout and implements
 * setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CheckBoxBaseBinding extends ViewDataBinding {
    public final Button acceptButton;
    public final CheckBox checkBox;
    public boolean highlighted;
    public final TextView messageView;
    public final Button rejectButton;

    public abstract void setHighlighted(boolean z);

    /**
     * The argument order is check box, accept, reject, message; a subclass that casts mapped slots
     * must keep that order or the two buttons get swapped.
     */
    public CheckBoxBaseBinding(DataBindingComponent _bindingComponent, View _root, CheckBox checkBox, Button acceptButton, Button rejectButton, TextView messageView) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.messageView = messageView;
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
