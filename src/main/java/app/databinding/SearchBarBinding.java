/*
 * Holds the views of a search bar as typed fields and binds nothing itself; the constructor only
 * stores what it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a search bar: a root layout, the clear button, a search row with icon and input, and the
 * space after the input. Subclasses react to highlighted.
 */
public abstract class SearchBarBinding extends ViewDataBinding {
	public final RelativeLayout rootLayout;
	public final LinearLayout clearButton;
	public final RelativeLayout searchLayout;
	public final AppCompatImageView searchIcon;
	public final EditText searchInput;
	public final View spaceAfterInput;
	public boolean highlighted;

	/**
	 * This base never reads highlighted; applying it is left to the subclass.
	 */
	public abstract void setHighlighted(boolean highlighted);

	public SearchBarBinding(DataBindingComponent bindingComponent, View root,
						 RelativeLayout rootLayout, LinearLayout clearButton,
						 RelativeLayout searchLayout, AppCompatImageView searchIcon,
						 EditText searchInput,
						 View spaceAfterInput) {
		// Zero observed fields, and setVariable and onFieldChange both return false, so no data
		// change reaches this base through the generic paths.
		super(bindingComponent, root, 0);
		this.rootLayout = rootLayout;
		this.clearButton = clearButton;
		this.searchLayout = searchLayout;
		this.searchIcon = searchIcon;
		this.searchInput = searchInput;
		this.spaceAfterInput = spaceAfterInput;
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
