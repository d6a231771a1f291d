/*
 * Tints the icon of a message row yellow when it is active and replay-gray otherwise. setActive
 * stores the flag and sets bit 1, and invalidateAll sets bit 2 and is called from the constructor.
 * executeBindings reads and clears the bits under the lock and, on either bit, resolves the icon
 * color and applies it as an image tint. The content text and the guideline are mapped but never
 * changed here.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;

public final class MessageAreaBinding extends IconTextBinding {
    public long mDirtyFlags = -1;
    /**
     * The content text and the guideline have IDs but no binding tags, so they are mapped into
     * slots 2 and 3; slot 0 is the root message view and slot 1 the icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.yalantis.ucrop.R.id.content, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
    }

    public MessageAreaBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private MessageAreaBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // This super constructor takes the root view first and the binding component last, unlike
        // the other bindings here.
        super(view, (TextView) objArr[2], (AppCompatImageView) objArr[1], bindingComponent);
        Guideline guideline = (Guideline) objArr[3];
        ((TextMessageView) objArr[0]).setTag(null);
        this.iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isActive = this.active;
        // Either bit recomputes the color; for example, active=false selects the replay-gray icon
        // color.
        long changed = dirtyFlags & 3;
        int iconColor = 0;
        if (changed != 0) {
            if (changed != 0) {
                if (isActive) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            iconColor = isActive ? getColorFromResource(this.iconView, R.color.colorYellow)
                    : getColorFromResource(this.iconView, R.color.colorIconReplayGray);
        }
        // The tint is applied only on API 21 and later, so older devices keep the untinted icon
        // even after setActive.
        if ((dirtyFlags & 3) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.iconView.setImageTintList(ColorStateList.valueOf(iconColor));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
