/*
 * Binds a layout made of a FrameLayout and a RecyclerView, and recolors the RecyclerView
 * background from the inherited hasData flag. setActive stores the flag and sets dirty bit 1.
 * invalidateAll sets bit 2. Each of them requests a rebind. executeBindings later takes and clears
 * the bits under the lock, and recolors when either bit is present.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class FrameRecyclerBinding extends ListBinding {
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll runs. Bit 1 means hasData changed; bit 2 means a full refresh.
     */
    public long dirtyFlags = -1;
    public final FrameLayout frameLayout;

    public FrameRecyclerBinding(DataBindingComponent component, View root) {

        // Asks for two slots: slot 0 is the FrameLayout and slot 1 is the RecyclerView handed to
        // ListBinding.
        this(component, root, mapBindings(
                component,
                root,
                2,
                null,
                null));
    }

    private FrameRecyclerBinding(DataBindingComponent component, View root, Object[] objects) {

        super(
                component,
                root,
                (RecyclerView) objects[1]
        );

        this.frameLayout = (FrameLayout) objects[0];
        // Both tags are cleared once the views have been mapped to their slots.
        this.frameLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    // ListBinding
    public final void setActive(boolean selected) {
        // The flag is written before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.hasData = selected;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        int backgroundColor;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean hasData = this.hasData;
        // Mask 3 accepts either bit, so a full refresh also applies the color. For example, right
        // after invalidateAll j2 is 2, and 2 & 3 is not 0.
        if ((j2 & 3L) != 0) {
            if ((j2 & 3L) != 0) {
                j2 |= hasData ? 8L : 4L;
            }
            if (hasData) {
                backgroundColor = getColorFromResource(this.recyclerView, R.color.colorEditTextBackgroundStrokeContrast);
            } else {
                backgroundColor = getColorFromResource(this.recyclerView, R.color.colorBackgroundLight);
            }
        } else {
            // This 0 is never applied, because the setBackground guard below tests the same mask.
            backgroundColor = 0;
        }
        if ((j2 & 3) != 0) {
            this.recyclerView.setBackground(new ColorDrawable(backgroundColor));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending bit 1, but bit 2 alone already triggers
            // the recolor.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
