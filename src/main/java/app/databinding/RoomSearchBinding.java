/*
 * Concrete binding for a room search popup: a search field and a result list under a root
 * LinearLayout whose background turns black when highlighted. Construction maps three slots,
 * passes the search layout and list to the base class, keeps the root, and invalidates so the
 * first pass sets the background. After that, setHighlighted and invalidateAll mark dirty bits
 * under the lock for executeBindings to consume.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.comp.main.popup.common.SearchLayout;

public final class RoomSearchBinding extends SearchBaseBinding {

    public static final SparseIntArray viewIds;
    public final LinearLayout rootLayout;

    // Bit 0: highlighted changed, bit 1: everything invalidated.
    public long pendingDirtyFlags = -1L;

    static {

        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        // Slots 1 and 2 are found by id; slot 0, the root, comes from its binding tag.
        ids.put(pl.obsalix.czateria.R.id.search_layout, 1);
        viewIds.put(pl.obsalix.czateria.R.id.view_pager_show_all_rooms, 2);
    }

    public RoomSearchBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private RoomSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SearchLayout) bindings[1], (RecyclerView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 flags with 2, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a highlight change during the
            // pass re-marks bit 0 and schedules another pass.
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        boolean highlighted = this.highlighted;

        int colorBackground = 0;

        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= highlighted? 8L : 4L;
            }
            // Example: highlighted true gives colorBlack; false gives popupBackground.
            colorBackground = androidx.databinding.ViewDataBinding.getColorFromResource(this.rootLayout, highlighted? pl.obsalix.czateria.R.color.colorBlack : pl.obsalix.czateria.R.color.popupBackground);
        }

        if ((3L & dirtyFlags) != 0L) {
            // A new ColorDrawable is created each pass and replaces the previous background.
            this.rootLayout.setBackground(new ColorDrawable(colorBackground));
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
}
