/*
 * Binds the switch layout by mapping the root and the switch into a two-slot array, with the root
 * serving as the wrapper field. Since nothing is bound, invalidating sets one dirty bit and
 * executing clears it.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class SwitchCompatViewBindingImpl extends SwitchCompatViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the switch has an id entry; the root fills slot 0.
        VIEWS_WITH_IDS.put(R.id.switch_compat, 1);
    }

    private long mDirtyFlags = -1L;

    public SwitchCompatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private  SwitchCompatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root,
            (LinearLayout) bindings[0],
            (SwitchCompat) bindings[1]
        );
        // Clears the root's mapping tag, tags the root with this binding, then schedules the first
        // rebind.
        this.wrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x1 rather than adding to them, then asks for a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Stays true until executeBindings runs after construction.
     */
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
