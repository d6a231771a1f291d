/*
 * Binding for a channel indicator made of an image, a container and a room-name label; the label's
 * text color switches to a contrast color when highlighted. Setters mark dirty bits under the lock
 * and request a rebind. executeBindings reads and clears those bits and recolors the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ChannelIndicatorBinding extends ImageBaseBinding {

    public static final SparseIntArray viewIds;

    // Bit 0: highlighted changed, bit 1: everything invalidated.
    public long pendingDirtyFlags;

    static {

        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        // Only the arrow view is looked up by id, and it goes to slot 2.
        ids.put(pl.obsalix.czateria.R.id.arrow, 2);
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen together, so a concurrent setHighlighted re-marks the
            // flags for the next pass.
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        boolean highlighted = this.highlighted;

        int colorLabel = 0;

        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= highlighted? 8L : 4L;
            }
            // Example: highlighted true gives colorIndicatorRoomNameContrast; false gives
            // colorIndicatorRoomName.
            colorLabel = androidx.databinding.ViewDataBinding.getColorFromResource(this.textView, highlighted? pl.obsalix.czateria.R.color.colorIndicatorRoomNameContrast : pl.obsalix.czateria.R.color.colorIndicatorRoomName);
        }

        if ((3L & dirtyFlags) != 0L) {
            this.textView.setTextColor(colorLabel);
        }

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            pendingDirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {

        this.highlighted = highlighted;
        synchronized (this) {
            this.pendingDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * The constructor does not invalidate, so the label keeps its layout color until
     * setHighlighted or invalidateAll is called.
     */
    public ChannelIndicatorBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, LinearLayout indicatorView, TextView textView) {
        super(bindingComponent, root, imageView, indicatorView, textView);
    }
}
