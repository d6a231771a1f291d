/*
 * Colors a row made of a label, a divider and an action button from one checked flag: all three
 * turn yellow when it is true, and otherwise the button is white, the label uses the
 * dialog-description color and the divider the h-bar color. setChecked stores the flag, sets dirty
 * bit 1 and requests a rebind. invalidateAll sets bit 2, and the constructor calls it so the first
 * pass colors the row. executeBindings reads and clears the bits under the object lock and
 * repaints when either bit is set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public final class ButtonTextAccentBinding extends ButtonTextBinding {
    /**
     * Bit 1 means the checked flag changed and bit 2 means a full rebind. The initial -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final View divider;

    public ButtonTextAccentBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 4-slot array from the layout's tagged views: slot 0 is the root
        // layout, 1 the label, 2 the divider and 3 the button.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private ButtonTextAccentBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (Button) objArr[3], (TextView) objArr[1]);
        this.actionButton.setTag(null);
        this.labelText.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.divider = (View) objArr[2];
        this.divider.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed inside one lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isChecked = this.checked;
        int labelColor = 0;
        int buttonColor = 0;
        int dividerColor = 0;
        // Either bit recomputes all three colors. For example, checked=false gives a white button
        // tint, a dialog-description label and an h-bar divider.
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            int color;
            if (changed != 0) {
                if (isChecked) {
                    dirtyFlags |= 168;
                } else {
                    dirtyFlags |= 84;
                }
            }
            buttonColor = isChecked ? getColorFromResource(this.actionButton, R.color.colorYellow)
                    : getColorFromResource(this.actionButton, R.color.colorWhite);
            labelColor = isChecked ? getColorFromResource(this.labelText, R.color.colorYellow)
                    : getColorFromResource(this.labelText, R.color.colorDialogDesc);
            if (isChecked) {
                color = getColorFromResource(this.divider, R.color.colorYellow);
            } else {
                color = getColorFromResource(this.divider, R.color.colorHBarBackground);
            }
            dividerColor = color;
        }
        if ((dirtyFlags & 3) != 0) {
            // Background tint lists need API 21. Below that the button keeps its own background,
            // while the label and divider still update.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
            }
            this.labelText.setTextColor(labelColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.divider, dividerColor);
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
    public final void setChecked(boolean checked) {
        // The value is stored before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new value.
        this.checked = checked;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
