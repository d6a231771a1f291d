/*
 * Binds a layout whose root is a RelativeLayout holding one background image view; there are no
 * bound expressions, so the dirty flag only records that a rebind was requested. The public
 * constructor locates the views and the private one hands the image view to the base class.
 * executeBindings then only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public final class BackgroundImageBinding extends ImageBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slot 1 of the two-entry binding array receives the background image view.
        sViewsWithIds.put(pl.obsalix.czateria.R.id.image_view_background, 1);
    }

    public BackgroundImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root layout and index 1 is the image view mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views that p() found in the layout
    private BackgroundImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[1]));
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, so hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
