/*
 * Binds a text message layout with a TextMessageView root: content, replyIcon and guideline3 take
 * slots 1 to 3, mapBindings fills four slots from the root, and the constructor hands them to the
 * parent in its own order before storing the root, registering the binding and marking it dirty.
 * The dirty-flag word is the only shared state and executeBindings merely resets it.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class ChannelUserRegisteredTextMessageViewBindingImpl extends ChannelUserRegisteredTextMessageViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.replyIcon, 2);
        // The id guideline3 feeds the field named guideline.
        sViewsWithIds.put(R.id.guideline3, 3);
    }
    // views
    @NonNull
    private final pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView mboundView0;

    public ChannelUserRegisteredTextMessageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChannelUserRegisteredTextMessageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects content, guideline, replyIcon, so the slots go 1, 3, 2; casting slot
        // 2 as a Guideline would throw ClassCastException.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the first rebind is requested only once the binding is fully
        // attached to its root.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
