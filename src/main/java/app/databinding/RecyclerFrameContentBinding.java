/*
 * Concrete binding for the recycler-and-frame layout. It receives its two views directly instead
 * of mapping them and has no values to bind. invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings only clears the bits, so hasPendingBindings turns false after that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class RecyclerFrameContentBinding extends RecyclerFrameBinding {
    /**
     * Starts at 0 and the constructor never calls invalidateAll, so a new instance reports no
     * pending bindings.
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the recycler view's ID to slot 1 and the navigation frame's ID to slot 2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.frame_for_nav_views, 2);
    }

    public RecyclerFrameContentBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout,
                                       RecyclerView recyclerView) {
        super(bindingComponent, view, frameLayout, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
