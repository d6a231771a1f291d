/*
 * Sets the tab strip's background drawable from a highlighted flag, using one drawable for
 * contrast and another otherwise. The views come in through the constructor and dirtyFlags starts
 * at zero, so the background is set only after invalidateAll or setHighlighted requests a pass.
 * executeBindings then takes and clears the flags and applies the drawable when bit 1 or bit 2 was
 * set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.obsalix.czateria.R;
import util.DrawableUtils;

public final class TabBarBinding extends TabPagerBinding {
	/**
	 * Pairs the pager's id with binding slot 2; filled once at class load.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	public long dirtyFlags;

	static {
		VIEW_IDS.put(pl.obsalix.czateria.R.id.view_pager, 2);
	}

	public TabBarBinding(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, ViewPager viewPager) {
		super(bindingComponent, root, tabLayout, viewPager);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 2 makes the background be reapplied even if the flag never changed.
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
			this.dirtyFlags = 0L;
		}

		final boolean highlighted = this.highlighted;
		final long dirtyFlags2 = dirtyFlags & 3L;
		Drawable drawableBg = null;
		if (dirtyFlags2 != 0L) {
		    if (dirtyFlags2 != 0L) {
				if (highlighted) {
				    dirtyFlags |= 8L;
				} else {
				    dirtyFlags |= 4L;
				}
			}
			if (highlighted) {
                drawableBg = DrawableUtils.getDrawable(tabLayout.getContext(), R.drawable.black);
			} else {
				Context context = tabLayout.getContext();
				drawableBg = DrawableUtils.getDrawable(context, R.drawable.header_background_bottom);
			}
		}
		if((dirtyFlags & 3L) != 0) {
			// Applied only under mask 3, so the null placeholder above never reaches the layout.
			tabLayout.setBackground(drawableBg);
		}
	}
}
