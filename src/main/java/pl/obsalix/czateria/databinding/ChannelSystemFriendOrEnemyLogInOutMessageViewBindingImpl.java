/*
 * Binds a message layout whose root is a TextMessageView: one id takes slot 1, mapBindings fills a
 * two-slot array from the root, and the constructor passes the TextView up, keeps the root in slot
 * 0, clears its tag, registers the binding on it and marks it dirty. The dirty flag, locked on
 * this object, is the only state, and executeBindings just resets it.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class ChannelSystemFriendOrEnemyLogInOutMessageViewBindingImpl extends ChannelSystemFriendOrEnemyLogInOutMessageViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
    }
    // views
    @NonNull
    private final pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView mboundView0;

    public ChannelSystemFriendOrEnemyLogInOutMessageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChannelSystemFriendOrEnemyLogInOutMessageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        // The cast requires the layout's root to be a TextMessageView; any other root type throws
        // ClassCastException here.
        this.mboundView0 = (pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout; requestRebind schedules a later rebind that
                // runs executeBindings, which clears it.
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
        // Returns true for any id without storing the value, as there is no variable field to hold
        // it.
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
