/*
 * Paints the background of layout2 from the selected flag and titleId. It recomputes only when
 * setSelected (bit 1), setTitleId (bit 2) or invalidateAll (bit 4) has marked the binding dirty.
 * executeBindings copies and clears the bits under the lock, chooses the color and sets it as a
 * ColorDrawable.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Colors layout2 yellow when selected. Otherwise it uses titleId's int value as the color, or
 * colorBackground when titleId is null.
 */
public final class SectionHeaderBinding extends LinearPanelBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0 and the constructor does not call invalidateAll, so no pass is pending until a
     * setter or invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        // Maps the header text id to binding slot 2.
        sViewsWithIds.put(pl.obsalix.czateria.R.id.header_text, 2);
    }

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root, LinearLayout layout,
            LinearLayout layout2, TextView textView) {
        super(bindingComponent, root, layout, layout2, textView);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean selected = this.selected;
        Integer titleId = this.titleId;

        // Any of the three bits sends the pass into either the selected branch or the unselected
        // branch; 0x20 marks the unselected one.
        if ((flags & 7L) != 0L) {
            if (selected) {
                flags |= 0x40L;
            } else {
                flags |= 0x20L;
            }
        }
        int backgroundColor = 0;
        boolean hasCustomColor;
        // 0x20 is set only when a bit in 7 was dirty and selected is false, so titleId is read
        // only for unselected headers.
        if ((flags & 0x20L) != 0L) {
            hasCustomColor = titleId != null;
            flags |= hasCustomColor ? 16L : 8L;
        } else {
            hasCustomColor = false;
        }
        // Unselected headers use the given color, or the default background without one
        int unselectedColor = (flags & 0x20L) != 0L
                ? hasCustomColor ? titleId.intValue()
                : ViewDataBinding.getColorFromResource(layout2, pl.obsalix.czateria.R.color.colorBackground) : 0;
        // Example: selected false with titleId null yields colorBackground; selected false with
        // titleId 0xFF112233 uses that int as the color; selected true yields colorYellow whatever
        // titleId holds.
        long updateFlags = flags & 7L;
        if (updateFlags != 0L) {
            backgroundColor = selected ? ViewDataBinding.getColorFromResource(layout2, pl.obsalix.czateria.R.color.colorYellow)
                    : unselectedColor;
        }
        if (updateFlags != 0L) {
            // A new ColorDrawable is built on every dirty pass, even when the color has not
            // changed.
            layout2.setBackground(new ColorDrawable(backgroundColor));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * The Integer is boxed so that null can mean no custom color; bit 2 schedules a repaint even
     * while the header is selected and the color stays the same.
     */
    @Override
    public final void setTitleId(Integer n) {
        titleId = n;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

}
