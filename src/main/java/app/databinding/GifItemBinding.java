/*
 * Binds one grid item's preview view, switching its background between a normal and a contrast
 * drawable by the selected flag. setSelected and invalidateAll each set a dirty bit under the
 * object's lock and request a rebind. executeBindings later reads and clears those bits in one
 * locked step, and it applies the background only when one of them is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.view.HSquareGifView;
import util.DrawableUtils;

public final class GifItemBinding extends GifBinding {

    /**
     * setSelected sets bit 0 and invalidateAll sets bit 1, and executeBindings tests both at once
     * through the mask 3.
     */
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        // The bits are copied and zeroed under the lock, so a setSelected that arrives during a
        // rebind sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean selected = this.mSelected;
        long selectedFlags = flags & 3L;
        Drawable realBackground;
        if (selectedFlags != 0L) {
            if (selectedFlags != 0L) {
                if (selected) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            Context context;
            int backgroundRes;
            if (selected) {
                context = this.previewImage.getContext();
                backgroundRes = R.drawable.gifs_item_background_contrast;
            } else {
                context = this.previewImage.getContext();
                backgroundRes = R.drawable.gifs_item_background;
            }
            // Example: after setSelected(true) the flags are 1, so the contrast drawable is loaded
            // with the preview view's context and applied below.
            realBackground = DrawableUtils.getDrawable(context, backgroundRes);
        } else {
            realBackground = null;
        }
        if ((flags & 3L) != 0L) {
            this.previewImage.setBackground(realBackground);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.databinding.GifBinding
    public final void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    public GifItemBinding(DataBindingComponent bindingComponent, View view, HSquareGifView gif) {
        super(bindingComponent, view, gif);
    }
}
