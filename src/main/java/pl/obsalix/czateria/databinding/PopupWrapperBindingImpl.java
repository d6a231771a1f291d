/*
 * Binds the popup wrapper. mapBindings fills six slots from the tree, and the constructor casts
 * them into the arrow ImageView, the root LinearLayout and four menu entries typed as the app's
 * ShowOpenedPrivs, ShowOpenedRooms, ShowAllRooms and ShowUsersInRoom views. Because no variable is
 * declared, the dirty-flag cycle only marks and clears a single first pass.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupWrapperBindingImpl extends PopupWrapperBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are the id-mapped views; slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(pl.obsalix.czateria.R.id.arrow, 1);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.menu_show_users_in_room, 2);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.menu_show_all_rooms, 3);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.menu_opened_privs, 4);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.menu_opened_rooms, 5);
    }

    public PopupWrapperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopupWrapperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's argument order differs from slot order: slot 0 comes second, and
        // slots 4, 5, 3 and 2 follow it. Each cast must therefore stay paired with its argument
        // position.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (pl.obsalix.czateria.comp.main.popup.privs.ShowOpenedPrivs) bindings[4]
            , (pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms) bindings[5]
            , (pl.obsalix.czateria.comp.main.popup.allrooms.ShowAllRooms) bindings[3]
            , (pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom) bindings[2]
            );
        this.rootLayout.setTag(null);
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
