/*
 * Declares the abstract binding for a screen with a primary and a secondary RecyclerView, holding
 * both lists and a highlighted flag that subclasses apply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding {
	public final RecyclerView primaryList;
	public final RecyclerView secondaryList;
	public boolean highlighted;

	public abstract void setHighlighted(boolean highlighted);

	public DualListBinding(DataBindingComponent bindingComponent, View root,
						 RecyclerView primaryList, RecyclerView secondaryList) {
		// Zero observed fields; setVariable refuses every id, so highlighted is set only through
		// setHighlighted.
		super(bindingComponent, root, 0);
		this.primaryList = primaryList;
		this.secondaryList = secondaryList;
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
