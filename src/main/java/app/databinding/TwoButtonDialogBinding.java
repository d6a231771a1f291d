/*
 * Abstract binding for a dialog with a message, left and right buttons and a contrast flag that a
 * subclass sets through setContrast.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonDialogBinding extends ViewDataBinding {

    /**
     * This constructor takes the binding component as its last argument, unlike its sibling
     * bindings; it stores the three views and registers no observable fields.
     */
    public TwoButtonDialogBinding(View root, Button buttonLeft, Button buttonRight, TextView message, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.messageView = message;
        this.leftButton = buttonLeft;
        this.rightButton = buttonRight;
    }

	// views
	public final Button leftButton;
	public final Button rightButton;
	public final TextView messageView;

	// variables
	public boolean contrast;

    public abstract void setContrast(boolean contrast);

    /**
     * Rejects every variable id; contrast is set only through the typed setter.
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
