/*
 * Binds a message view layout that has no bound variables. The root view and one text view found
 * by id are captured once, and executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;

public final class TextMessageBinding2 extends TextViewBinding {
    /**
     * Maps the content view id to slot 1 of the two-slot array that mapBindings fills. Slot 0 is
     * the root view.
     */
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    public TextMessageBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    private TextMessageBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        // invalidateAll below replaces -1 with 1, so one pending pass is reported until
        // executeBindings runs.
        this.dirtyFlags = -1L;
        ((TextMessageView) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag completes a rebind, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.yalantis.ucrop.R.id.content, 1);
    }
}
