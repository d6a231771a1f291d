/*
 * Colors a dialog's title, positive button, negative button tint and divider from the selected
 * flag. setHighlighted stores the flag, sets dirty bit 0 and requests a rebind; invalidateAll sets
 * bit 1; executeBindings takes and clears the flags under the lock and repaints when either bit
 * was set.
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

public final class DialogBinding extends DialogBaseBinding {
    public final View divider;
    /**
     * Guarded by this object's lock; any nonzero value counts as pending.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags with bit 1, so the next pass repaints from the current
            // selected value whether or not setHighlighted was called.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean highlighted;
        int negativeTint;
        int titleColor;
        int positiveColor;
        int dividerColor;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the lock is released; a setHighlighted racing this pass sets bit 0 again, so
        // another pass follows with the newer value.
        highlighted = this.selected;
        // Bit 0 marks the variable as changed, bit 1 a full invalidation.
        if ((dirty & 3) != 0) {
            if ((dirty & 3) != 0) {
                dirty |= highlighted ? 680 : 340;
            }
            negativeTint = ViewDataBinding.getColorFromResource(this.negativeButton, highlighted ? R.color.colorYellow : R.color.colorWhite);
            titleColor = ViewDataBinding.getColorFromResource(this.titleText, highlighted ? R.color.colorYellow : R.color.colorDialogDesc);
            positiveColor = ViewDataBinding.getColorFromResource(this.positiveButton, highlighted ? R.color.colorYellow : R.color.colorWhite);
            dividerColor = ViewDataBinding.getColorFromResource(this.divider, highlighted ? R.color.colorYellow : R.color.colorHBarBackground);
        } else {
            // With neither bit set these zeros are never applied, because the same mask guards the
            // setters below.
            negativeTint = 0;
            dividerColor = 0;
            positiveColor = 0;
            titleColor = 0;
        }
        if ((dirty & 3) != 0) {
            this.titleText.setTextColor(titleColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.divider, dividerColor);
            this.positiveButton.setTextColor(positiveColor);
            // Background tint lists need API 21, so on older devices the negative button keeps its
            // tint while the title, divider and positive button still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.negativeButton.setBackgroundTintList(ColorStateList.valueOf(negativeTint));
            }
        }
    }

    public DialogBinding(DataBindingComponent bindingComponent, View view) {
        // Maps five views into slots 0 to 4: root, title, divider, negative button and positive
        // button; no id map is passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (Button) bindings[4], (Button) bindings[3], (TextView) bindings[1], bindingComponent);
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
