/*
 * Binds the users-in-room popup. mapBindings fills three slots: slot 1 (the SearchLayout) and slot
 * 2 (the view_pager_users_in_rooms RecyclerView) go to the base class, and the root LinearLayout
 * in slot 0 is kept here. The flag methods handle a single pending pass with no view updates,
 * since the layout declares no variables.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupShowUsersInRoomBindingImpl extends PopupShowUsersInRoomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.obsalix.czateria.R.id.search_layout, 1);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.view_pager_users_in_rooms, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupShowUsersInRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupShowUsersInRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view with id search_layout is not a SearchLayout, this cast throws
        // ClassCastException during construction.
        super(bindingComponent, root
            , (pl.obsalix.czateria.comp.main.popup.common.SearchLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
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
            // Any set bit, including the initial 0x1, counts as pending.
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
