/*
 * Concrete binding for the channel-group screen, which has nothing to write into its views. The
 * constructor finds the root LinearLayout and the RecyclerView in one pass over the inflated tree,
 * then marks the binding dirty and requests a rebind. executeBindings only clears the dirty bit,
 * and hasPendingBindings reports whether that has happened yet.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class ChannelsGroupFragmentBindingImpl extends ChannelsGroupFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with this id into slot 1, which the constructor casts to
        // RecyclerView.
        sViewsWithIds.put(R.id.channels_recycler_view, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ChannelsGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the size of the bindings array: slot 0 holds the root layout and slot 1 the
        // recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChannelsGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, so setting it is how a pending rebind is
                // recorded.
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
            // No expressions are bound, so a rebind only has to reset the flag so that
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
