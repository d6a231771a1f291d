/*
 * Wraps a layout holding a SwitchCompat with no bound expressions: executeBindings only clears the
 * dirty bits, so a rebind changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

public final class SwitchItemBinding extends SwitchBinding {

    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at zero because no constructor here sets it, so hasPendingBindings reports false
     * until invalidateAll sets bit 1.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // The switch is located by this id and placed in slot 1.
        VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_compat, 1);
    }

    public SwitchItemBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, SwitchCompat switchCompat) {
        super(bindingComponent, view, linearLayout, switchCompat);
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
