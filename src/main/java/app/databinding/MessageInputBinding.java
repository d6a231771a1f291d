/*
 * Themes a message input row by a highlighted flag. The root layout's drawable, the inner layout's
 * background, the input's background, text, hint and highlight colors, and the icon tint each
 * switch between a normal and a contrast resource. setHighlighted sets bit 1 and invalidateAll
 * sets bit 2, and executeBindings reapplies everything when either bit was set. The views arrive
 * through the constructor and dirtyFlags starts at zero, so this binding changes nothing until
 * invalidateAll or setHighlighted is called.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import util.DrawableUtils;

public final class MessageInputBinding extends SearchBarBinding {
	/**
	 * Static table pairing two view ids with binding slots 4 and 5, filled once when the class
	 * loads.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	public long dirtyFlags;

	static {
		VIEW_IDS.put(pl.obsalix.czateria.R.id.clear_button, 4);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.space_after_input, 5);
	}

	public MessageInputBinding(DataBindingComponent bindingComponent, View root, RelativeLayout relativeLayout, LinearLayout linearLayout,
							   RelativeLayout relativeLayout3, AppCompatImageView appCompatImageView, EditText editText, View view3) {
		// Calls neither setRootTag nor invalidateAll, unlike the tag-mapping constructors, so the
		// caller has to trigger the first pass.
		super(bindingComponent, root, relativeLayout, linearLayout, relativeLayout3, appCompatImageView, editText, view3);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 2 marks a full refresh; mask 3 in executeBindings matches it as well as the
			// highlighted bit.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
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
			// Read and reset together under the lock, so a bit set by a concurrent setter is kept
			// for the next pass.
			this.dirtyFlags = 0L;
		}

		final boolean highlighted = this.highlighted;
		final long dirtyFlags2 = dirtyFlags & 3L;
		int searchInputHighlightColor = 0;
		int searchIconImageTintList0 = 0;
		int searchInputBackground0 = 0;
		int searchInputTextColor1 = 0;
		int searchLayoutBackground0 = 0;
		Drawable rootLayoutBackground0 = null;
		// Example: setHighlighted(true) from a clean state gives flags 1, and 1 & 3 is 1, so every
		// value below takes its contrast resource.
		if (dirtyFlags2 != 0L) {
		    if (dirtyFlags2 != 0L) {
				if (highlighted) {
				    dirtyFlags |= 10920L;
				} else {
				    dirtyFlags |= 5460L;
				}
			}
			if (highlighted) {
				searchInputHighlightColor = ViewDataBinding.getColorFromResource(searchInput, pl.obsalix.czateria.R.color.colorButtonSendBackgroundContrast);
			} else {
				searchInputHighlightColor = ViewDataBinding.getColorFromResource(searchInput, pl.obsalix.czateria.R.color.colorButtonSendBackground);
			}
			if (highlighted) {
				searchIconImageTintList0 = ViewDataBinding.getColorFromResource(searchIcon, pl.obsalix.czateria.R.color.colorYellow);
			} else {
				searchIconImageTintList0 = ViewDataBinding.getColorFromResource(searchIcon, pl.obsalix.czateria.R.color.colorSearchButton);
			}
			if (highlighted) {
				searchInputBackground0 = ViewDataBinding.getColorFromResource(searchInput, pl.obsalix.czateria.R.color.colorBackgroundFooterTextContrast);
			} else {
				searchInputBackground0 = ViewDataBinding.getColorFromResource(searchInput, pl.obsalix.czateria.R.color.colorBackgroundFooterText);
			}
			if (highlighted) {
				searchInputTextColor1 = ViewDataBinding.getColorFromResource(searchInput, pl.obsalix.czateria.R.color.colorFooterInputTextContrast);
			} else {
				searchInputTextColor1 = ViewDataBinding.getColorFromResource(searchInput, pl.obsalix.czateria.R.color.colorFooterInputText);
			}
			if (highlighted) {
				searchLayoutBackground0 = ViewDataBinding.getColorFromResource(searchLayout, pl.obsalix.czateria.R.color.colorBackgroundContrast);
			} else {
				searchLayoutBackground0 = ViewDataBinding.getColorFromResource(searchLayout, pl.obsalix.czateria.R.color.colorBackground);
			}
			if (highlighted) {
			    // The root background is a drawable resource rather than a color, loaded through
			    // the root layout's context.
			    Context context = rootLayout.getContext();
                rootLayoutBackground0 = DrawableUtils.getDrawable(context, R.drawable.edittext_footer_background_contrast);
			} else {
				Context context = rootLayout.getContext();
				rootLayoutBackground0 = DrawableUtils.getDrawable(context, R.drawable.edittext_footer_background);
			}
		}
		// When neither bit is set, the zero colors and null drawable above are never applied.
		if((dirtyFlags & 3L) != 0) {
			this.rootLayout.setBackground(rootLayoutBackground0);
			this.searchLayout.setBackground(new ColorDrawable(searchLayoutBackground0));
			this.searchInput.setBackground(new ColorDrawable(searchInputBackground0));
			this.searchInput.setTextColor(searchInputTextColor1);
			this.searchInput.setHighlightColor(searchInputHighlightColor);
			// The hint shares the text color, so hint and typed text switch together.
			this.searchInput.setHintTextColor(searchInputTextColor1);
			// Image tint lists need API 21; on older devices this binding leaves the icon
			// untinted.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				searchIcon.setImageTintList(ColorStateList.valueOf(searchIconImageTintList0));
			}
		}
	}
}
