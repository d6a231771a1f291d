/*
 * Binds a TextMessageView root whose content TextView is found by id. It has no bound expressions,
 * so the constructor's invalidateAll only sets dirty bit 1, which executeBindings then clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;

public final class TextMessageBinding3 extends TextMessageBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // The content id is taken from the uCrop library's R class, and the mapper places the view
        // that carries it in slot 1.
        VIEW_IDS.put(com.yalantis.ucrop.R.id.content, 1);
    }

    public TextMessageBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    /**
     * Slot 0 is the root TextMessageView. Only its tag is cleared, since the content view was
     * found by id rather than by tag.
     */
    private TextMessageBinding3(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[1]);
        // All bits stay set until invalidateAll below narrows them to bit 1.
        this.mDirtyFlags = -1;
        ((TextMessageView) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
