/*
 * Concrete binding for a relative layout that wraps one image view. It has no variables, so a
 * binding pass only clears the dirty bits. The image is located by id through the map, and the
 * root's binding tag is cleared in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageOverlayBinding extends ImageViewBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The id comes from the crop library's resources and places the image in slot 1 of the
        // two-slot array; slot 0 is the root.
        ImageOverlayBinding.VIEW_ID_MAP.put(com.yalantis.ucrop.R.id.image, 1);
    }

    public ImageOverlayBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, ImageOverlayBinding.VIEW_ID_MAP));
    }

    private ImageOverlayBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * There is nothing to apply. Clearing the flags is enough for hasPendingBindings to report
     * false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
