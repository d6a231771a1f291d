/*
 * Wraps a TextMessageView root and one content TextView, with no variables. The constructor finds
 * both views, clears the root's tag and marks bit 0x1. executeBindings only clears that bit, so
 * hasPendingBindings stays true until the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;

public final class TextMessageBinding extends TextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The content id comes from com.yalantis.ucrop.R and is mapped to slot 1 of the two-slot
        // bindings array, with slot 0 being the root.
        sViewsWithIds.put(com.yalantis.ucrop.R.id.content, 1);
    }

    public long dirtyFlags = -1L;

    public TextMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TextMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((TextMessageView) bindings[0]).setTag(null);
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
        // Nothing is bound here; only the pending state is cleared.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
