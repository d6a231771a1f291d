/*
 * Builds the avatar layout binding by walking the inflated view tree once, putting views with
 * known ids into fixed array slots and passing those slots to the parent constructor. A single
 * dirty flag starts with all bits set, is set to 0x1 by invalidateAll and is cleared by
 * executeBindings. No expressions are bound, so a rebind does nothing except clear the flag.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class AvatarLayoutBindingImpl extends AvatarLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root layout, so the ids fill slots 1 to 4, and mapBindings is
        // asked for 5 slots to cover them.
        sViewsWithIds.put(R.id.avatar_wrapper_view, 1);
        sViewsWithIds.put(R.id.triangle_view, 2);
        sViewsWithIds.put(R.id.view_filler, 3);
        sViewsWithIds.put(R.id.avatar_view, 4);
    }

    public AvatarLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private AvatarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.RelativeLayout) bindings[0]
            , (pl.obsalix.czateria.comp.avatar.AvatarView) bindings[4]
            , (pl.obsalix.czateria.comp.avatar.AvatarWrapperView) bindings[1]
            , (pl.obsalix.czateria.comp.dialog.TriangleView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the root's tag so it no longer carries the marker used while mapping, and
        // setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
