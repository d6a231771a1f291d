/*
 * Colors a switch's text from one checked flag: colorYellow when checked, popupLabel otherwise.
 * setChecked stores the value, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings copies and clears the bits under the lock and applies the color when either bit
 * is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public final class SwitchLabelBinding extends SwitchBinding2  {

    /**
     * Starts at 0, and the constructor does not invalidate, so nothing binds until setChecked or
     * invalidateAll runs.
     */
    public long dirtyFlags;

    public SwitchLabelBinding(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout,
            SwitchCompat toggle) {
        super(bindingComponent, root, rootLayout, toggle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        int switchTextColor;

        // Example: setChecked(true) leaves 0x1, which matches the 0x3 mask, so colorYellow is
        // resolved for the switch.
        if ((dirtyFlags & 0x3L) != 0) {
            if (checked) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
                if (checked) {
                        switchTextColor = ViewDataBinding.getColorFromResource(this.toggle, R.color.colorYellow);
                }
                else {
                        switchTextColor = ViewDataBinding.getColorFromResource(this.toggle, R.color.popupLabel);
                }
        }
        else {
            switchTextColor = 0;
        }
        // A pass with neither bit set leaves the text color unchanged instead of applying the
        // placeholder 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toggle.setTextColor(switchTextColor);
        }
    }

}
