/*
 * Binding for a photo message item. It hands the message text, photo image and show text views to
 * the base class and clears the root view's tag. No variables are bound, so executeBindings only
 * clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.messagesarea.PhotoMessageView;

public final class PhotoMessageItemBindingImpl extends TitleIconSubtitleBindingBase {

    /**
     * Maps the three child view IDs to slots 1 to 3. Slot 0 is the root PhotoMessageView.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.msg, 1);
        sViewIds.put(R.id.photo, 2);
        sViewIds.put(R.id.show, 3);
    }
    // variables
    public long mDirtyFlags = -1L;

    public PhotoMessageItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, cover the root and the three mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private PhotoMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        PhotoMessageView mboundView0 = (PhotoMessageView) bindings[0];
        // Clears the root's tag after it has been picked up, as the other bindings in this package
        // do for their root views.
        mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit is what hasPendingBindings reports until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view work is needed. Clearing the flag under the lock is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
