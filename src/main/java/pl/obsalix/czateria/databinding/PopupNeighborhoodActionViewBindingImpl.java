/*
 * Maps the neighbourhood popup layout into the typed fields of its base class: nine ids fill slots
 * 1 to 9 of a ten-slot array, and slot 0 is the ConstraintLayout root. The binding has no
 * expressions, so invalidateAll sets bit 0x1 and requests a rebind. executeBindings only clears
 * the flags, which makes hasPendingBindings false again.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class PopupNeighborhoodActionViewBindingImpl extends pl.obsalix.czateria.databinding.PopupNeighborhoodActionViewBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_neighborhood, 1);
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.desc_more, 3);
        sViewsWithIds.put(R.id.no_neighbors_layout, 4);
        sViewsWithIds.put(R.id.turn_location_layout, 5);
        sViewsWithIds.put(R.id.turn_header, 6);
        sViewsWithIds.put(R.id.turn_paragraph, 7);
        sViewsWithIds.put(R.id.turn_link, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }

    /**
     * The ConstraintLayout from slot 0; its tag is cleared after mapping.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    private long mDirtyFlags = -1L;

    public PopupNeighborhoodActionViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupNeighborhoodActionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: desc (2), desc_more (3),
        // loader (9), no_neighbors_layout as a Group (4), switch_neighborhood (1), turn_header
        // (6), turn_link (8), turn_location_layout as a LinearLayout (5), turn_paragraph (7).
        super(bindingComponent, root
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[9]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (pl.obsalix.czateria.view.OppositeSwitchCompatView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the constructor parameter, which shadows the field of the same name, so the
        // View passed in is the one that receives the tag.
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
}
