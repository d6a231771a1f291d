/*
 * Finds the nick-colour dialog's root LinearLayout and its single RecyclerView, then hands the
 * list to the base class. The only state is a pending-pass flag: invalidateAll sets it and
 * executeBindings clears it. No view values are written during binding.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public class DialogFragmentChangeNickColorBindingImpl extends DialogFragmentChangeNickColorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.change_nick_recycler_view, 1);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public DialogFragmentChangeNickColorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and change_nick_recycler_view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogFragmentChangeNickColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit marks that a pass is pending, which hasPendingBindings reports.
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
        // No bound values exist, so the pass only zeroes the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
