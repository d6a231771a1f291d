/*
 * Binds the fonts page of the channel footer: a ConstraintLayout root with two guidelines, a fonts
 * list, a colours list, a background view and three style icons for bold, italic and underline.
 * All eight views are found by id, placed in slots 1 to 8 and passed to the parent, which declares
 * them in a different order. No data is bound, so the dirty flag only tells whether
 * executeBindings is still due.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class ChannelFragmentFooterFontsPageBindingImpl extends ChannelFragmentFooterFontsPageBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.fontsRecycleView, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.colorsRecycleView, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.icon_bold, 6);
        sViewsWithIds.put(R.id.icon_italic, 7);
        sViewsWithIds.put(R.id.icon_underline, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChannelFragmentFooterFontsPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root at 0 and the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }
    private ChannelFragmentFooterFontsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the background view from slot 5, and the colours list from slot 4
        // comes before the fonts list from slot 2. Both guidelines share a type, so swapping slots
        // 1 and 3 would still type-check.
        super(bindingComponent, root, (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
