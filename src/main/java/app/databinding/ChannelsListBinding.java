/*
 * Wraps a channel list layout by mapping its root LinearLayout and RecyclerView into a two-slot
 * array, then runs the dirty-flag cycle with nothing to bind: invalidateAll sets the flags and
 * requests a rebind, and executeBindings only clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class ChannelsListBinding extends ChannelsBaseBinding {
    /**
     * Puts the recycler, found by its view id, in slot 1 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.channels_recycler_view, 1);
    }

    public ChannelsListBinding(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 2 slots: slot 0 holds the root and slot 1 the recycler found
        // through sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private ChannelsListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[1]);
        // The -1 is replaced at once by invalidateAll, which leaves 1, so hasPendingBindings is
        // true until the first executeBindings clears it.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
