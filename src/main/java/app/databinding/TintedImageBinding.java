/*
 * Concrete binding that tints an icon colorYellow when its flag is on and colorNavLabelAlpha when
 * it is off. setEnabled stores the value in the superclass's selected field and marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings resolves and applies the tint when either bit is
 * pending. The text area is found by id and is never changed here.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public final class TintedImageBinding extends ImageTextBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        TintedImageBinding.VIEW_ID_MAP.put(R.id.text_area, 2);
    }

    public TintedImageBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Three slots: the root layout, the icon, and the text area, which the id map places in
        // slot 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, TintedImageBinding.VIEW_ID_MAP));
    }

    private TintedImageBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(view, (TextView) bindings[2], (AppCompatImageView) bindings[1], dataBindingComponent);
        this.dirtyFlags = -1L;
        super.icon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int bindResolveColor = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean enabled = super.selected;
        // Example: enabled true resolves colorYellow against the icon's context; false resolves
        // colorNavLabelAlpha.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (enabled) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            int color;
            if (enabled) {
                color = R.color.colorYellow;
            } else {
                color = R.color.colorNavLabelAlpha;
            }
            bindResolveColor = ViewDataBinding.getColorFromResource(super.icon, color);
        }
        // Tint lists need API 21, so on older builds the icon's tint is left untouched.
        if ((dirtyFlags & 0x3L) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            super.icon.setImageTintList(ColorStateList.valueOf(bindResolveColor));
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
            // Replaces any pending bits with 0x2 alone. The 0x3 mask still covers it, so the tint
            // is reapplied.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        super.selected = enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyChange();
        this.requestRebind();
    }
}
