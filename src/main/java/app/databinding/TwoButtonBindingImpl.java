/*
 * Binds a two-button dialog row with a title and a divider. When highlighted, all four are
 * recolored yellow; otherwise they get white, dialog-description or bar-background colors. The
 * constructor finds all five views by binding tag, passes the two buttons to the superclass,
 * clears the tags and calls invalidateAll. setHighlighted sets bit 1 and invalidateAll sets bit 2,
 * and executeBindings does its work when either one is pending.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public final class TwoButtonBindingImpl extends TwoButtonBinding2 {
	public long dirtyFlags = -1;
	public final View dividerView;
	public final TextView titleView;

	public TwoButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
	}

	private TwoButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 4 becomes leftButton and slot 3 becomes rightButton.
		super(bindingComponent, root, (Button) bindings[4], (Button) bindings[3]);
		((LinearLayout) bindings[0]).setTag(null);
		this.titleView = (TextView) bindings[1];
		this.titleView.setTag(null);
		this.dividerView = (View) bindings[2];
		this.dividerView.setTag(null);
		this.leftButton.setTag(null);
		this.rightButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean highlighted = this.highlighted;
		int dividerViewColorHBarBackground = 0;
		int rightButtonColorWhite = 0;
		int leftButtonColorWhite = 0;
		int titleViewColorDialogDesc = 0;
		// Mask 3 accepts both bits: 1 & 3 = 1 after setHighlighted and 2 & 3 = 2 after
		// invalidateAll. Example with highlighted false: the right button is white, the title
		// colorDialogDesc, the left button white and the divider colorHBarBackground.
		if ((dirtyFlags & 3) != 0) {
			// One variable is reused for each color resource in turn, so each lookup must directly
			// follow its own assignment.
			int colorResource;
			if ((dirtyFlags & 3) != 0) {
				dirtyFlags |= highlighted ? 680 : 340;
			}

			if (highlighted) {
				colorResource = R.color.colorYellow;
			} else {
				colorResource = R.color.colorWhite;
			}

			rightButtonColorWhite = getColorFromResource(this.rightButton, colorResource);

			if (highlighted) {
				colorResource = R.color.colorYellow;
			} else {
				colorResource = R.color.colorDialogDesc;
			}

			titleViewColorDialogDesc = getColorFromResource(this.titleView, colorResource);

			if (highlighted) {
				colorResource = R.color.colorYellow;
			} else {
				colorResource = R.color.colorWhite;
			}

			leftButtonColorWhite = getColorFromResource(this.leftButton, colorResource);

			if (highlighted) {
				colorResource = R.color.colorYellow;
			} else {
				colorResource = R.color.colorHBarBackground;
			}

			dividerViewColorHBarBackground = getColorFromResource(this.dividerView, colorResource);
		}

		// The buttons are styled differently: the left one gets a text color, while the right one
		// gets a background tint, which needs API 21.
		if ((dirtyFlags & 3) != 0) {
			this.titleView.setTextColor(titleViewColorDialogDesc);
			com.facebook.imagepipeline.nativecode.a_2.i(this.dividerView, dividerViewColorHBarBackground);
			this.leftButton.setTextColor(leftButtonColorWhite);
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.rightButton.setBackgroundTintList(ColorStateList.valueOf(rightButtonColorWhite));
			}
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigning 2 drops a pending 1, which loses nothing because 2 also passes mask 3 and
			// the next pass reads the current highlighted value.
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final void setHighlighted(boolean highlighted) {
		// The field is written before the flag so the scheduled pass reads the new value.
		this.highlighted = highlighted;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyChange();
		super.requestRebind();
	}
}
