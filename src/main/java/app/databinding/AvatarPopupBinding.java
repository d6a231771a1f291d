/*
 * Recolors the popup's triangle view when the selected flag changes. setSelected stores the flag,
 * sets dirty bit 1 and asks for a rebind, and invalidateAll sets bit 2. executeBindings then takes
 * and clears the flags under the lock. If either bit was set, it resolves one color and hands it
 * with the view to a_2.i.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarView;
import pl.obsalix.czateria.comp.dialog.TriangleView;

public final class AvatarPopupBinding extends AvatarPopupBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Dirty bits, guarded by this object's lock: 1 means selected changed, and 2 means a full
     * rebind was requested.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(pl.obsalix.czateria.R.id.avatar_wrapper_view, 2);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.triangle_view, 3);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.avatar_view, 4);
    }

    public AvatarPopupBinding(DataBindingComponent bindingComponent, View view, RelativeLayout relativeLayout, AvatarView avatarView, TriangleView triangleView, View view2) {
        super(bindingComponent, view, relativeLayout, avatarView, triangleView, view2);
    }

    @Override
    public void executeBindings() {
        long j;
        int k;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z = this.selected;
        int i = 0;
        // Mask 3 covers both bits, so a full rebind and a selection change take the same path.
        if ((j & 3) != 0) {
            if ((j & 3) != 0) {
                if (z) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            View view = this.triangleView;
            // Example: selected true resolves colorYellow, and false resolves colorBackground.
            if (z) {
                k = ViewDataBinding.getColorFromResource(view, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k = ViewDataBinding.getColorFromResource(view, pl.obsalix.czateria.R.color.colorBackground);
            }
            i = k;
        }
        if ((j & 3) != 0) {
            com.facebook.imagepipeline.nativecode.a_2.i(this.triangleView, i);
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
            // Assigning rather than OR-ing drops a pending bit 1, but bit 2 alone still passes the
            // mask 3 check, so the view is recolored from the current flag either way.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setSelected(boolean z) {
        // The field is written before the dirty bit, so a rebind that sees the bit also reads the
        // new value.
        this.selected = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
