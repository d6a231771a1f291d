/*
 * Binds a popup layout holding a search bar and a RecyclerView, and switches the root's background
 * color for a contrast mode. setContrast and invalidateAll set bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears those bits under the lock and, when either is set,
 * paints the root with colorBlack in contrast mode or popupBackground otherwise.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.popup.common.SearchLayout;

public final class UsersInRoomsBinding extends SearchBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * The root LinearLayout is kept because its background is the only bound property.
     */
    public final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Both children are found by id, in slots 1 and 2; slot 0 is the tagged root, hence three
        // slots.
        sparseIntArray.put(R.id.search_layout, 1);
        sViewsWithIds.put(R.id.view_pager_users_in_rooms, 2);
    }

    public UsersInRoomsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private UsersInRoomsBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        super(bindingComponent, root, (SearchLayout) boundViews[1], (RecyclerView) boundViews[2]);
        LinearLayout linearLayout = (LinearLayout) boundViews[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a concurrent setter gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean contrast = this.contrast;
        long contrastDirty = dirtyFlags & 3L;
        int popupBackgroundColor;
        if (contrastDirty != 0L) {
            if (contrastDirty != 0L) {
                if (contrast) {
                    // These bits lie above the two low bits, so the mask-3 test below is
                    // unaffected.
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            int colorRes;
            if (contrast) {
                colorRes = R.color.colorBlack;
            } else {
                colorRes = R.color.popupBackground;
            }
            // Example: contrast true picks colorBlack, resolved against the root view.
            popupBackgroundColor = ViewDataBinding.getColorFromResource(this.mboundView0, colorRes);
        } else {
            popupBackgroundColor = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // A new ColorDrawable is created on each pass that changes the color.
            this.mboundView0.setBackground(new ColorDrawable(popupBackgroundColor));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which alone selects the background update.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setContrast(boolean contrast) {
        this.contrast = contrast;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
