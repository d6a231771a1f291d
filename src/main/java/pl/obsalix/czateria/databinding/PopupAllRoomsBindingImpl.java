/*
 * Maps the all-rooms popup layout into its typed fields. Two ids fill slots 1 and 2 of a
 * three-slot array, slot 0 is the LinearLayout container, and the constructor passes the search
 * layout and room list to the base class. There are no expressions, so invalidateAll only sets bit
 * 0x1 and executeBindings only clears the flags.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class PopupAllRoomsBindingImpl extends pl.obsalix.czateria.databinding.PopupAllRoomsBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 1);
        // This id resolves to the RecyclerView stored as roomsList.
        sViewsWithIds.put(R.id.view_pager_show_all_rooms, 2);
    }

    private final android.widget.LinearLayout container;

    private long mDirtyFlags = -1L;

    public PopupAllRoomsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupAllRoomsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (pl.obsalix.czateria.comp.main.popup.common.SearchLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // Records this binding on the root view; the container's layout tag was cleared just
        // before.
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
        // Clearing the flags is the whole pass; it keeps hasPendingBindings false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
