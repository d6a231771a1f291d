/*
 * Maps the opened-rooms popup layout onto its binding fields. mapBindings fills three slots from
 * the view tree; the header and the view_pager_show_open_rooms RecyclerView go to the base class,
 * and the root LinearLayout stays private. With no variables to apply, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupOpenedRoomsBindingImpl extends PopupOpenedRoomsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.obsalix.czateria.R.id.open_rooms_header, 1);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.view_pager_show_open_rooms, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupOpenedRoomsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root at index 0 plus the two entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupOpenedRoomsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes a frame after construction run executeBindings; until then hasPendingBindings
        // reports true.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // set bits mark bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
