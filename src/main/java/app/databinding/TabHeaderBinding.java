/*
 * Switches a TabLayout's background between two drawables by the contrast flag. setContrast sets
 * bit 1 and invalidateAll sets bit 2, and each requests a rebind; executeBindings takes and clears
 * the flags under the lock and, if either bit is set, uses R.drawable.black in contrast mode and
 * header_background_bottom otherwise.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.obsalix.czateria.R;

import util.DrawableUtils;

public final class TabHeaderBinding extends TabPagerBinding2 {
    /**
     * Starts at 0 because the constructor sets no bits, so the background stays as inflated until
     * setContrast or invalidateAll runs.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    public TabHeaderBinding(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, tabLayout, viewPager);
    }

    static {
        viewIds.put(R.id.view_pager, 2);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.contrast;
        long j2 = j & 3;
        Drawable drawableW = null;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= z ? 8L : 4L;
            }
            drawableW = z ? DrawableUtils.getDrawable(this.tabLayout.getContext(), R.drawable.black) : DrawableUtils.getDrawable(this.tabLayout.getContext(), R.drawable.header_background_bottom);
        }
        if ((j & 3) != 0) {
            this.tabLayout.setBackground(drawableW);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which matches mask 3 just as the bit from setContrast does.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setContrast(boolean z) {
        this.contrast = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
