/*
 * Switches an icon's background drawable between a contrast version and a normal version according
 * to highlighted. setHighlighted sets bit 1 and invalidateAll sets bit 2; either one passes mask 3
 * in executeBindings, which loads the chosen drawable with the icon's context and sets it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;
import util.DrawableUtils;

public final class ImageBindingImpl extends ImageBinding {
	/**
	 * Starts at zero, and the constructor neither maps views nor calls invalidateAll, so nothing
	 * is pending until setHighlighted or invalidateAll sets a bit.
	 */
	public long dirtyFlags;

	public ImageBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatImageView iconView) {
		super(bindingComponent, root, iconView);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean highlighted = this.highlighted;
		Drawable iconBackground = null;
		if ((dirtyFlags & 3) != 0) {
			int highlightFlag;
			if ((dirtyFlags & 3) != 0) {
				if (highlighted) {
					highlightFlag = 8;
				} else {
					highlightFlag = 4;
				}
				dirtyFlags |= (long) highlightFlag;
			}

			int backgroundRes;
			// Example: when highlighted is true, emotions_item_background_contrast is chosen; when
			// it is false, emotions_item_background is chosen.
			if (highlighted) {
				backgroundRes = R.drawable.emotions_item_background_contrast;
			} else {
				backgroundRes = R.drawable.emotions_item_background;
			}

			iconBackground = DrawableUtils.getDrawable(this.iconView.getContext(), backgroundRes);

		}

		if ((dirtyFlags & 3) != 0) {
			this.iconView.setBackground(iconBackground);
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyChange();
		super.requestRebind();
	}
}
