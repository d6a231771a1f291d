/*
 * Binds the friends-and-enemies list block. The static include table tells mapBindings where the
 * two item layouts sit, and the constructor wires the resulting array into the base fields.
 * invalidateAll, hasPendingBindings and executeBindings share the mDirtyFlags word. Construction
 * ends in invalidateAll, which sets bit 0x4 and invalidates both items, so the first
 * executeBindings pass writes the two label strings and then runs each item's own binding pass.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class NavigatorListFriendsBindingImpl extends pl.obsalix.czateria.databinding.NavigatorListFriendsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the RelativeLayout root, 1 is the LinearLayout holding the
        // includes, and 2 and 3 are the included item bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            1, new String[] {"navigator_list_single_item", "navigator_list_single_item"},
            new int[] {2, 3},
            new int[] {R.layout.navigator_list_single_item,
                R.layout.navigator_list_single_item});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout relativeRoot;
    private final LinearLayout linearRoot;

    public NavigatorListFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavigatorListFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the first include) becomes friendsItem and slot 3 becomes enemiesItem; swapping
        // the indices would swap which row gets which label.
        super(bindingComponent, root
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[3]
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[2]
                );
        this.relativeRoot = (RelativeLayout) bindings[0];
        // The layout tags used to find these views are cleared once the views are mapped.
        this.relativeRoot.setTag(null);
        this.linearRoot = (LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        friendsItem.invalidateAll();
        enemiesItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (friendsItem.hasPendingBindings()) {
            return true;
        }
        if (enemiesItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Labels are written only after an invalidateAll; later passes just forward to the items.
        if ((dirtyFlags & 0x4L) != 0) {
                this.enemiesItem.setText(getRoot().getResources().getString(R.string.enemies_label));
                this.friendsItem.setText(getRoot().getResources().getString(R.string.friends_label));
        }
        executeBindingsOn(friendsItem);
        executeBindingsOn(enemiesItem);
    }
}
