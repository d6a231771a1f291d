/*
 * Swaps a text view's background between fonts_style_item_background_contrast and
 * fonts_style_item_background by the contrast flag. setContrast sets bit 1 and invalidateAll sets
 * bit 2, and both request a rebind; executeBindings clears the flags under the lock and applies
 * the chosen drawable when either bit was set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

import util.DrawableUtils;

public final class ThemedBackgroundBinding extends TextLabelBinding {
    /**
     * Starts at 0 because the constructor sets no bits, so nothing is bound until setContrast or
     * invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.contrast;
        long j2 = j & 3;
        Drawable drawableW = null;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= z ? 8 : 4;
            }
            drawableW = z ? DrawableUtils.getDrawable(this.textView.getContext(), R.drawable.fonts_style_item_background_contrast) : DrawableUtils.getDrawable(this.textView.getContext(), R.drawable.fonts_style_item_background);
        }
        // Runs for both bits, so a full invalidation reapplies the drawable for the current
        // contrast value.
        if ((j & 3) != 0) {
            this.textView.setBackground(drawableW);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setContrast(boolean z) {
        this.contrast = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    public ThemedBackgroundBinding(DataBindingComponent bindingComponent, View root, TextView imageView) {
        super(bindingComponent, root, imageView);
    }
}
