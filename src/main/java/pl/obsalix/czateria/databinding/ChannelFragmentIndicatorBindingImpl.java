/*
 * Binds the indicator row layout: three view ids are mapped to slots 1 to 3, mapBindings fills a
 * four-slot array whose slot 0 is the root RelativeLayout, and the constructor passes the slots to
 * the parent in slot order. invalidateAll sets the flag word and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it with no view updates.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class ChannelFragmentIndicatorBindingImpl extends ChannelFragmentIndicatorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Array size is one more than the number of entries, here 3 + 1 = 4, because slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.left_room_area, 1);
        sViewsWithIds.put(R.id.page_indicator_view, 2);
        sViewsWithIds.put(R.id.right_room_area, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChannelFragmentIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChannelFragmentIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox) bindings[1]
            , (com.rd.PageIndicatorView) bindings[2]
            , (pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to the root view so it
        // can be looked up from that view.
        this.mboundView0.setTag(null);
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
        // Locked like the writers, so a flag set on one thread is seen by a check on another.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
