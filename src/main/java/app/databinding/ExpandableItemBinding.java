/*
 * Keeps only a dirty flag for an item layout with an expand arrow; there are no bound expressions,
 * so executeBindings just clears the flag. invalidateAll sets the flag and requests a rebind, and
 * hasPendingBindings reports true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class ExpandableItemBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so no pass is pending until
     * something invalidates.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(pl.obsalix.czateria.R.id.item, 1);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.arrow_expand, 2);
    }

    public ExpandableItemBinding(Object dataBindingComponent, View view, int bindingSceneRoot) {
        super(dataBindingComponent, view, bindingSceneRoot);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
