/*
 * Declares the abstract binding for a single icon view, plus the highlighted state that subclasses
 * turn into a background.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
	public final AppCompatImageView iconView;
	public boolean highlighted;

	public abstract void setHighlighted(boolean highlighted);

	public ImageBinding(DataBindingComponent bindingComponent, View root,
						 AppCompatImageView iconView) {
		// No observed fields; setVariable and onFieldChange return false, so highlighted changes
		// only through setHighlighted.
		super(bindingComponent, root, 0);
		this.iconView = iconView;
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
