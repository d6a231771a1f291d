/*
 * Binds the opened-privs popup layout to fields. The public constructor walks the inflated tree
 * with mapBindings into a three-slot array. The private constructor casts each slot, passes the
 * header LinearLayout and the RecyclerView to the base class, and keeps the root LinearLayout
 * here. The layout has no variables, so the dirty-flag cycle only marks one pending pass, which
 * executeBindings clears without touching any view.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupOpenedPrivsBindingImpl extends PopupOpenedPrivsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are slot indexes in the array that mapBindings fills, and each one must match
        // the cast of the same index in the private constructor.
        sViewsWithIds.put(pl.obsalix.czateria.R.id.open_rooms_header, 1);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.view_pager_show_open_privs, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupOpenedPrivsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupOpenedPrivsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the view's tag is free again.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
