/*
 * Declares the abstract binding for a row with a title and an action button, plus the highlighted
 * state that subclasses apply through setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionTextBinding extends ViewDataBinding {
	public final Button actionButton;
	public boolean highlighted;
	public final TextView titleView;

	public abstract void setHighlighted(boolean highlighted);

	public ActionTextBinding(DataBindingComponent bindingComponent, View root,
						 Button actionButton, TextView titleView) {
		// Zero observed fields, so onFieldChange never has anything to report.
		super(bindingComponent, root, 0);
		this.actionButton = actionButton;
		this.titleView = titleView;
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
