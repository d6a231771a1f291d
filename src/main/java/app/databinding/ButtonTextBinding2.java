/*
 * Abstract binding for a layout with an action button and a message text, plus an active flag that
 * a subclass turns into colors. It takes no variables through setVariable and watches no
 * observable fields, so the flag changes only through setActive.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final TextView messageText;
    public boolean active;

    public ButtonTextBinding2(DataBindingComponent bindingComponent, View view, Button button, TextView textView) {
        super(bindingComponent, view, 0);
        this.actionButton = button;
        this.messageText = textView;
    }

    /**
     * TextButtonAccentBinding implements this by storing the flag, setting dirty bit 1 and
     * requesting a rebind.
     */
    public abstract void setActive(boolean active);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
