/*
 * Colors the backgrounds of two lists by a highlighted flag. setHighlighted sets bit 1 and
 * invalidateAll sets bit 2. executeBindings takes and clears both under the lock and, when either
 * is set, resolves one color per list and wraps it in a new ColorDrawable.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBackgroundBinding extends DualListBinding {
	/**
	 * Begins with all bits set; the constructor's invalidateAll narrows it to bit 2 before the
	 * first pass.
	 */
	public long dirtyFlags = -1L;

    public ListBackgroundBinding(DataBindingComponent bindingComponent, View root) {
		// Maps three slots by tag: slot 0 is the root layout, and slots 2 and 1 are handed to the
		// superclass in that order.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
	}

	private ListBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (RecyclerView) bindings[2], (RecyclerView) bindings[1]);
		primaryList.setTag(null);
		secondaryList.setTag(null);
		RelativeLayout view = (RelativeLayout) bindings[0];
		view.setTag(null);

		// Registers this binding on the root, then schedules a full first pass.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
            // Any remaining bit, including the refresh bit the constructor sets, counts as
            // pending.
            if (dirtyFlags == 0) {
                return false;
            }
		}
		return true;
	}

	@Override
	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		final boolean highlighted = this.highlighted;
		final long dirtyFlags2 = dirtyFlags & 3L;
		int primaryListViewBackground0 = 0;
		int secondaryListViewBackground0 = 0;
		// Example: highlighted true gives the contrast background on the first list and the
		// stroke-contrast color on the second; false gives the plain and light backgrounds.
		if (dirtyFlags2 != 0L) {
		    if (dirtyFlags2 != 0L) {
				if (highlighted) {
				    dirtyFlags |= 40L;
				} else {
				    dirtyFlags |= 20L;
				}
			}
			if (highlighted) {
				primaryListViewBackground0 = ViewDataBinding.getColorFromResource(primaryList, pl.obsalix.czateria.R.color.colorBackgroundContrast);
			} else {
				primaryListViewBackground0 = ViewDataBinding.getColorFromResource(primaryList, pl.obsalix.czateria.R.color.colorBackground);
			}
			if (highlighted) {
				secondaryListViewBackground0 = ViewDataBinding.getColorFromResource(secondaryList, pl.obsalix.czateria.R.color.colorEditTextBackgroundStrokeContrast);
			} else {
				secondaryListViewBackground0 = ViewDataBinding.getColorFromResource(secondaryList, pl.obsalix.czateria.R.color.colorBackgroundLight);
			}
		}
		if((dirtyFlags & 3L) != 0) {
			// A new ColorDrawable is built on each applying pass and replaces the list's current
			// background.
			primaryList.setBackground(new ColorDrawable(primaryListViewBackground0));
			secondaryList.setBackground(new ColorDrawable(secondaryListViewBackground0));
		}
	}
}
