/*
 * Binds a layout rooted in a PhotoMessageView: ids msg, photo and show take slots 1 to 3,
 * mapBindings fills a four-slot array from the root, and the constructor passes the slots to the
 * parent as message, photo and showButton. It then keeps the root, clears its tag, attaches the
 * binding and marks it dirty; executeBindings later clears that flag without touching any view.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class ChannelUserPhotoMessageViewBindingImpl extends ChannelUserPhotoMessageViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id named msg lands in the field named message, and show in showButton, through slots
        // 1 and 3.
        sViewsWithIds.put(R.id.msg, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.show, 3);
    }
    // views
    @NonNull
    private final pl.obsalix.czateria.comp.channel.messagesarea.PhotoMessageView mboundView0;

    public ChannelUserPhotoMessageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChannelUserPhotoMessageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a PhotoMessageView, or this cast throws ClassCastException.
        this.mboundView0 = (pl.obsalix.czateria.comp.channel.messagesarea.PhotoMessageView) bindings[0];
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
        synchronized(this) {
            // Read under the lock that executeBindings and invalidateAll also take, so a change
            // made on another thread is seen.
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
