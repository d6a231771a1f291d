/*
 * Colors a title and two buttons from a single selected flag: yellow when selected, white
 * otherwise. setSelected stores the flag, marks dirty bit 1 and requests a rebind, and
 * invalidateAll marks bit 2. executeBindings copies and clears the bits under the lock, then
 * reapplies every color whenever either bit was set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ButtonPairBinding2 extends ButtonRowBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with bit 2.
     */
    public long dirtyFlags = -1L;

    public ButtonPairBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id map: index 0 is the root LinearLayout, index 1 the title and
        // indices 2 and 3 the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the views that p() found in the layout
    private ButtonPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, ((Button) bindings[3]), ((Button) bindings[2]), ((TextView) bindings[1]), bindingComponent);
        firstButton.setTag(null);
        develop.setTag(null);
        titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and zeroing under the lock means a bit set by a setter during this pass stays
        // for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean selected = this.selected;
        long selectedFlags = flags & 3L;

        int secondButtonTint;
        int firstButtonColor;
        int titleColor;
        // Example: setSelected(true) leaves flags = 1, and 1 & 3 is nonzero, so all three colors
        // resolve to colorYellow.
        if (selectedFlags != 0L) {
            flags |= selected ? 168L : 84L;
            secondButtonTint = selected ? ViewDataBinding.getColorFromResource(develop, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(develop, pl.obsalix.czateria.R.color.colorWhite);
            firstButtonColor = selected ? ViewDataBinding.getColorFromResource(firstButton, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(firstButton, pl.obsalix.czateria.R.color.colorWhite);
            titleColor = selected ? ViewDataBinding.getColorFromResource(titleView, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(titleView, pl.obsalix.czateria.R.color.colorWhite);
        } else {
            secondButtonTint = 0;
            titleColor = 0;
            firstButtonColor = 0;
        }
        if ((flags & 3L) != 0L) {
            firstButton.setTextColor(firstButtonColor);
            titleView.setTextColor(titleColor);
            // Background tint lists need API 21; on older devices the second button keeps its
            // background and only the text colors change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                develop.setBackgroundTintList(ColorStateList.valueOf(secondButtonTint));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because executeBindings tests flags & 3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // The field is written before the lock is taken, so the next executeBindings reads the
            // new value; bit 1 is ORed in so that a pending invalidation is kept.
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

}
