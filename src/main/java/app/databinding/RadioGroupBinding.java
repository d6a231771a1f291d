/*
 * Binds a layout holding a RadioGroup and a submit button, tinting the button yellow when selected
 * and white otherwise. setSelected sets bit 1 and invalidateAll sets bit 2. executeBindings takes
 * and clears these bits under the lock and applies the tint if either was set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public final class RadioGroupBinding extends RadioButtonBinding {
    /**
     * Only the RadioGroup is found by id, with R.id.radioGroup mapped to slot 2. Slot 0, the root
     * LinearLayout, and slot 1, the submit button, are tagged by the layout, which gives three
     * slots with no includes.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        idMap.put(R.id.radioGroup, 2);
    }

    public RadioGroupBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, idMap));
    }

    private RadioGroupBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (RadioGroup) bindings[2],
                (Button) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first bind with bit 2 so the button is tinted immediately.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        int yellowText;
        // Mask 3 means either setSelected's bit 1 or invalidateAll's bit 2.
        if ((j & 3) != 0) {
            if ((j & 3) != 0) {
                if (selected) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            Button button;
            int colorRes;
            if (selected) {
                button = this.submitButton;
                colorRes = R.color.colorYellow;
            } else {
                button = this.submitButton;
                colorRes = R.color.colorWhite;
            }
            yellowText = ViewDataBinding.getColorFromResource(button, colorRes);
        } else {
            yellowText = 0;
        }
        // ColorStateList.valueOf wraps the single colour for every state. setBackgroundTintList
        // exists from API 21, so older devices keep the untinted background.
        if ((j & 3) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.submitButton.setBackgroundTintList(ColorStateList.valueOf(yellowText));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Stores the value before taking the lock, then marks bit 1, notifies observers and schedules
     * executeBindings. Several calls before the rebind collapse into one pass that reads the
     * latest value.
     */
    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
