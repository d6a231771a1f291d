/*
 * Binding for a single-text item. It passes its TextView to the base class and binds no variables.
 * executeBindings only clears the flag set by invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class TextItemBindingImpl extends TitleBindingBase {

    // variables
    public long mDirtyFlags;

    public TextItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, TextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the bind has no separate cases to track.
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
        // No view work is done. Clearing the flag under the lock is the whole bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
