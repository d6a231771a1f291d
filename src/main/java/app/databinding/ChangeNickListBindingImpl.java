/*
 * Binding for a layout that holds a nick-change RecyclerView. The recycler view is passed straight
 * to the base class, and nothing is bound from variables. executeBindings only clears the dirty
 * flags, so hasPendingBindings becomes false after each bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class ChangeNickListBindingImpl extends RecyclerBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Gives the recycler view's ID slot 1. The constructor here receives the view directly and
        // does not read this table.
        sViewIds.put(R.id.change_nick_recycler_view, 1);
    }

    public ChangeNickListBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets a single bit and requests a rebind. That rebind does no view work beyond
            // clearing the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so clearing the flags under the lock is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
