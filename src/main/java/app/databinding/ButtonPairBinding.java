/*
 * Recolors a dialog button, its label and a divider view from one selected flag. When selected,
 * all three are colorYellow; otherwise the button is colorWhite, the label colorDialogDesc and the
 * divider colorHBarBackground. setSelected stores the value, sets bit 0x2 and requests a rebind;
 * invalidateAll sets 0x4, and executeBindings acts when either bit is set. The constructor ends
 * with invalidateAll, so the first pass applies the colors.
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

public final class ButtonPairBinding extends DialogButtonBinding  {

    public long dirtyFlags = -1L;
    // views
    public final View mboundView2;

    public ButtonPairBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all four slots come from binding tags: 0 is the root layout, 1 the
        // label, 2 the divider and 3 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[3]
            , (TextView) bindings[1]
            );
        // The tags are cleared once mapBindings has used them.
        this.button.setTag(null);
        this.label.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock, so a setSelected call arriving mid-pass
        // is kept for the next pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        int labelColor;
        int buttonTint;
        int dividerColor;

        // Example: setSelected(false) leaves 0x2, which matches the 0x6 mask, so the white,
        // description and bar colors are resolved and applied.
        if ((dirtyFlags & 0x6L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x150L;
            }
            else {
                    dirtyFlags |= 0xA8L;
            }
                if (selected) {
                        labelColor = ViewDataBinding.getColorFromResource(this.label, R.color.colorYellow);
                        buttonTint = ViewDataBinding.getColorFromResource(this.button, R.color.colorYellow);
                        dividerColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.colorYellow);
                }
                else {
                        labelColor = ViewDataBinding.getColorFromResource(this.label, R.color.colorDialogDesc);
                        buttonTint = ViewDataBinding.getColorFromResource(this.button, R.color.colorWhite);
                        dividerColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.colorHBarBackground);
                }
        }
        else {
            labelColor = 0;
            dividerColor = 0;
            buttonTint = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Background tint lists need API 21; on older devices the button keeps its layout tint
            // while the label and divider still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
            }
            this.label.setTextColor(labelColor);
            // The divider color goes to a_2.i together with the divider view.
            com.facebook.imagepipeline.nativecode.a_2.i(this.mboundView2, dividerColor);
        }
    }

}
