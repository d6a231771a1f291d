/*
 * Tints a message row's icon from a contrast flag. setContrast marks bit 1 and invalidateAll sets
 * bit 2. executeBindings takes and clears the bits under the lock, then applies yellow with
 * contrast or a grey without it, on API 21 and above.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;

public final class TextMessageBinding5 extends StatusBinding {
    public static final SparseIntArray sViewsWithIds;
    // Bit 1: contrast, bit 2: full rebind.
    public long mDirtyFlags = -1L;

    static {
        // Puts the content text view in slot 2 and the guideline in slot 3, found by id; slot 1 is
        // the icon and slot 0 the root row.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(com.yalantis.ucrop.R.id.content, 2);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.guideline3, 3);
    }

    public TextMessageBinding5(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private TextMessageBinding5(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (TextView) bindings[2], (AppCompatImageView) bindings[1], bindingComponent);
        Guideline guideline = (Guideline) bindings[3];
        ((TextMessageView) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        setRootTag(view);
        // Bit 2 makes the first pass tint the icon from the current contrast value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    // Applies the pending changes to the views.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int iconTint;
        synchronized (this) {
            // Snapshot and clear under the lock, so a concurrent setContrast leaves its bit for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean contrast = this.contrast;
        // Bit 1 or 2 recomputes the tint. Example: right after construction the mask is 2, so with
        // contrast still false the icon gets colorIconReplayGray.
        long contrastFlags = dirtyFlags & 3L;
        if (contrastFlags == 0L) {
            iconTint = 0;
        } else if (contrastFlags != 0L) {
            dirtyFlags |= contrast ? 8L : 4L;
            iconTint = ViewDataBinding.getColorFromResource(this.iconView, contrast ? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorIconReplayGray);
        } else {
            iconTint = 0;
        }
        // setImageTintList needs API 21; below it the icon keeps its untinted image.
        if ((dirtyFlags & 3L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.iconView.setImageTintList(ColorStateList.valueOf(iconTint));
        }
    }

    @Override
    public final void setContrast(boolean contrast) {
        this.contrast = contrast;
        synchronized (this) {
            // Bit 1 alone is enough, since this binding has no listeners to reattach.
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
