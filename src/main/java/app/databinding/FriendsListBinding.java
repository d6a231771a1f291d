/*
 * Concrete binding for a friends list screen: a recycler view plus an empty-list layout with an
 * icon, a title and a description, all recolored to yellow when highlighted. The constructor maps
 * six view slots, passes five to the base class, clears their binding tags and invalidates
 * everything so the first pass applies colors. After that, setHighlighted and invalidateAll set
 * dirty bits under the instance lock and request a rebind, and executeBindings consumes them.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class FriendsListBinding extends RecyclerBaseBinding2 {

    public static final SparseIntArray viewIds;

    // Bit 0: highlighted changed, bit 1: everything invalidated.
    public long pendingDirtyFlags = -1L;

    static {

        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        // The recycler view and the empty-list layout are found by id in slots 4 and 5; slots 0 to
        // 3 come from the layout's binding tags.
        ids.put(pl.obsalix.czateria.R.id.friend_enemy_recycler_view, 4);
        viewIds.put(pl.obsalix.czateria.R.id.empty_list_layout, 5);
    }

    public FriendsListBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private FriendsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (AppCompatImageView) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[2], (RecyclerView) bindings[4]);

        this.descriptionView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Overwrites the initial -1 with 2, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        // Reading and clearing under one lock keeps a highlight change made during a pass from
        // being lost; it re-marks bit 0 for another pass.
        synchronized (this) {
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        boolean highlighted = this.highlighted;

        int colorTitle = 0;
        int colorIcon = 0;
        int colorDescription = 0;

        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= highlighted? 168L : 84L;
            }
            // Example: highlighted true makes all three colorYellow. False gives the icon
            // colorOppositeLight, the description colorFriendsEmptyListDesc and the title
            // colorAlmostBlack.
            colorIcon = androidx.databinding.ViewDataBinding.getColorFromResource(this.iconView, highlighted? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorOppositeLight);
            colorDescription = androidx.databinding.ViewDataBinding.getColorFromResource(this.descriptionView, highlighted? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorFriendsEmptyListDesc);
            colorTitle = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, highlighted? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorAlmostBlack);
        }

        if ((3L & dirtyFlags) != 0L) {
            this.descriptionView.setTextColor(colorDescription);
            this.titleView.setTextColor(colorTitle);
            // Image tint lists exist only from API 21, so on older platforms the icon is not
            // tinted here.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(colorIcon));
            }
        }

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // Assigning instead of ORing drops bit 0, but executeBindings handles either bit the
            // same way.
            pendingDirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {

        // highlighted is stored before the dirty bit, so the pass started by requestRebind sees
        // the new value.
        this.highlighted = highlighted;
        synchronized (this) {
            this.pendingDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
