/*
 * Recolors a dialog button, its label and a divider view from one highlighted flag. When
 * highlighted, all three are colorYellow; otherwise they are colorWhite, colorDialogDesc and
 * colorHBarBackground. setHighlighted sets bit 0x1 and invalidateAll sets bit 0x2, and
 * executeBindings acts when either bit in 0x3 is set. The constructor's closing invalidateAll
 * makes the first pass apply the colors.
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

public final class ColoredPairBinding extends ConfirmButtonBinding  {

    public long dirtyFlags = -1L;
    // views
    public final View mboundView2;

    public ColoredPairBinding(DataBindingComponent bindingComponent, View root) {
        // All four slots come from binding tags: the root layout, label, divider view and button
        // fill slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ColoredPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[3]
            , (TextView) bindings[1]
            );
        // mapBindings has used the tags, so they are cleared.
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
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock keeps a setHighlighted call made mid-pass for the
        // next pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean highlighted = this.highlighted;
        int buttonTint;
        int labelColor;
        int dividerColor;

        // Example: right after the constructor the flags read 0x2, so the stored highlighted value
        // picks either the yellow set or the white and gray set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (highlighted) {
                    dirtyFlags |= 0xA8L;
            }
            else {
                    dirtyFlags |= 0x54L;
            }
                if (highlighted) {
                        buttonTint = ViewDataBinding.getColorFromResource(this.button, R.color.colorYellow);
                        labelColor = ViewDataBinding.getColorFromResource(this.label, R.color.colorYellow);
                        dividerColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.colorYellow);
                }
                else {
                        buttonTint = ViewDataBinding.getColorFromResource(this.button, R.color.colorWhite);
                        labelColor = ViewDataBinding.getColorFromResource(this.label, R.color.colorDialogDesc);
                        dividerColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.colorHBarBackground);
                }
        }
        else {
            buttonTint = 0;
            dividerColor = 0;
            labelColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Below API 21 the button keeps its layout background tint, while the label and
            // divider still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
            }
            this.label.setTextColor(labelColor);
            // The divider color goes to a_2.i along with the divider view.
            com.facebook.imagepipeline.nativecode.a_2.i(this.mboundView2, dividerColor);
        }
    }

}
