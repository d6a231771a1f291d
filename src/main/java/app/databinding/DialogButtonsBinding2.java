/*
 * Binds a dialog layout with a title, a divider and two buttons, and recolours them from the
 * selected flag. setSelected and invalidateAll set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and, if either bit is set,
 * resolves the colours and applies them.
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

public final class DialogButtonsBinding2 extends TwoButtonBinding {
    public long dirtyFlags;
    public final TextView titleView;
    public final View dividerView;

    public DialogButtonsBinding2(DataBindingComponent component, View root) {
        // mapBindings walks the inflated view tree and returns 5 views indexed by binding slot;
        // this layout needs no includes and no id map.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private DialogButtonsBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (Button) bindings[4],
                (Button) bindings[3]);
        this.dirtyFlags = -1L;
        // The binding tags were only needed by mapBindings; clearing them frees each view's tag
        // slot.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        setRootTag(root);
        // invalidateAll sets dirty bit 2 and requests a rebind, so the first pass colours every
        // view.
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
        int firstButtonColor;
        int titleColor;
        int secondButtonTint;
        int dividerColor;
        // Mask 3 covers bit 1 from setSelected and bit 2 from invalidateAll, so the colours are
        // recomputed after either call.
        if ((j & 3) != 0) {
            if ((j & 3) != 0) {
                j |= selected ? 680 : 340;
            }
            int dividerColorRes = R.color.colorYellow;
            // When selected, all four views turn yellow. Otherwise the first button's text and the
            // second button's tint are white, the title uses colorDialogDesc and the divider uses
            // colorHBarBackground.
            firstButtonColor = selected
                    ? ViewDataBinding.getColorFromResource(this.firstButton, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.firstButton, R.color.colorWhite);
            titleColor = selected
                    ? ViewDataBinding.getColorFromResource(this.titleView, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.titleView, R.color.colorDialogDesc);
            secondButtonTint = selected
                    ? ViewDataBinding.getColorFromResource(this.secondButton, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.secondButton, R.color.colorWhite);
            if (!selected) {
                dividerColorRes = R.color.colorHBarBackground;
            }
            dividerColor = ViewDataBinding.getColorFromResource(this.dividerView, dividerColorRes);
        } else {
            firstButtonColor = 0;
            dividerColor = 0;
            secondButtonTint = 0;
            titleColor = 0;
        }
        if ((j & 3) != 0) {
            this.firstButton.setTextColor(firstButtonColor);
            this.titleView.setTextColor(titleColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.dividerView, dividerColor);
            // Background tint lists need API 21, so on older devices the second button keeps its
            // layout background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.secondButton.setBackgroundTintList(ColorStateList.valueOf(secondButtonTint));
            }
        }
    }

    /**
     * Reports true while a dirty bit from setSelected or invalidateAll has not yet been consumed
     * by executeBindings.
     */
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
