/*
 * Binds the channel box layout, whose root LinearLayout is also exposed as rootLayout, so only two
 * ids need static slots and the array holds three. The constructor casts slot 0 as rootLayout
 * instead of keeping a separate root field, then clears its tag, registers the root and marks the
 * binding dirty; the dirty flag is the only state the methods share.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class ChannelFragmentIndicatorChannelBoxBindingImpl extends ChannelFragmentIndicatorChannelBoxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.channel_name, 2);
    }

    public ChannelFragmentIndicatorChannelBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChannelFragmentIndicatorChannelBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is arrow (slot 1), rootLayout (slot 0), channelName (slot 2), matching the
        // parent's parameters.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // rootLayout is the root view here, so this clears the root's tag before setRootTag stores
        // the binding on it.
        this.rootLayout.setTag(null);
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
            // Clearing the flag is the whole rebind: with no variables or expressions there is no
            // view to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
