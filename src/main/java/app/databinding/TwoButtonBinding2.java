/*
 * Declares the abstract binding for a left and a right button, with a highlighted flag that
 * subclasses apply through setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding2 extends ViewDataBinding {
	public final Button leftButton;
	public boolean highlighted;
	public final Button rightButton;

	public abstract void setHighlighted(boolean highlighted);

	public TwoButtonBinding2(DataBindingComponent bindingComponent, View root,
						 Button leftButton, Button rightButton) {
		// No observed fields, and the generic setters below refuse every change.
		super(bindingComponent, root, 0);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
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
