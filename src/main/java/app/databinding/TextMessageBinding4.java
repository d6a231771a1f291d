/*
 * Binds a message layout whose root is a TextMessageView holding one TextView; there are no bound
 * expressions, so the dirty flag only tracks whether a rebind was requested. The public
 * constructor locates the two views, the private one passes the text view to the superclass, and
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;

public final class TextMessageBinding4 extends TextViewBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.yalantis.ucrop.R.id.content, 1);
    }

    public TextMessageBinding4(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root message view and index 1 is the text view mapped by the
        // content id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views that p() found in the layout
    private TextMessageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextView) bindings[1]));
        ((TextMessageView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings is true until the first pass runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
