/*
 * Binds a row with a title, subtitle, divider and action button, coloring them yellow when
 * highlighted and with dialog, bar-background and white colors otherwise. The constructor finds
 * all five views by binding tag, clears the tags and calls invalidateAll. setHighlighted and
 * invalidateAll set bits that executeBindings reads to choose which blocks run.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import pl.obsalix.czateria.R;

public final class ActionTextBindingImpl extends ActionTextBinding {
	/**
	 * Bit 2 comes from setHighlighted and bit 4 from invalidateAll; the constructor's
	 * invalidateAll replaces the initial -1 with 4.
	 */
	public long dirtyFlags = -1;
	public final View dividerView;
	public final TextView subtitleView;

	public ActionTextBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Five slots, all filled from tagged views, because neither an include table nor an id map
		// is passed.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
	}

	private ActionTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (Button) bindings[4], (TextView) bindings[2]);
		this.actionButton.setTag(null);
		this.titleView.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		this.subtitleView = (TextView) bindings[1];
		this.subtitleView.setTag(null);
		this.dividerView = (View) bindings[3];
		this.dividerView.setTag(null);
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
		int actionButtonColor = 0;
		int subtitleVisibility;
		// Mask 5 passes for invalidateAll's bit 4 but not for setHighlighted's bit 2 (2 & 5 = 0),
		// so the subtitle is reset only on a full invalidation.
		if ((dirtyFlags & 5) != 0) {
			if ((dirtyFlags & 5) != 0) {
				dirtyFlags |= 8;
			}
			// the subtitle has no bound text, so it is hidden
			subtitleVisibility = 8;
		} else {
			subtitleVisibility = 0;
		}
		int titleViewColor;
		int dividerViewColor;
		// Mask 6 passes for both sources (2 & 6 = 2, 4 & 6 = 4). Example: when highlighted is
		// true, the title, divider and button are all yellow; when it is false, they get
		// colorDialogDesc, colorHBarBackground and colorWhite.
		if ((dirtyFlags & 6) != 0) {
			if ((dirtyFlags & 6) != 0) {
				dirtyFlags |= highlighted ? 1344 : 672;
			}

			if (highlighted) {
				titleViewColor = getColorFromResource(this.titleView, R.color.colorYellow);
			} else {
				titleViewColor = getColorFromResource(this.titleView, R.color.colorDialogDesc);
			}

			if (highlighted) {
				dividerViewColor = getColorFromResource(this.dividerView, R.color.colorYellow);
			} else {
				dividerViewColor = getColorFromResource(this.dividerView, R.color.colorHBarBackground);
			}

			int actionButtonColorResource;
			if (highlighted) {
				actionButtonColorResource = R.color.colorYellow;
			} else {
				actionButtonColorResource = R.color.colorWhite;
			}

			actionButtonColor = getColorFromResource(this.actionButton, actionButtonColorResource);

		} else {
			titleViewColor = 0;
			dividerViewColor = 0;
		}

		if ((dirtyFlags & 6) != 0) {
			// A background tint on a View needs API 21, so older builds keep the button's own
			// tint.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.actionButton.setBackgroundTintList(ColorStateList.valueOf(actionButtonColor));
			}
			this.titleView.setTextColor(titleViewColor);
			com.facebook.imagepipeline.nativecode.a_2.i(this.dividerView, dividerViewColor);
		}

		if ((dirtyFlags & 5) != 0) {
			BindingAdapters.setText(this.subtitleView, null);
			this.subtitleView.setVisibility(subtitleVisibility);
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
			// Assigning 4 drops a pending 2, which loses nothing because 4 also passes mask 6.
			this.dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public final void setHighlighted(boolean highlighted) {
		// The field is written before the flag so the scheduled pass reads the new value.
		this.highlighted = highlighted;
		synchronized (this) {
			this.dirtyFlags |= 2;
		}
		notifyChange();
		super.requestRebind();
	}
}
