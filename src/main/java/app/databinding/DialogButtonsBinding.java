/*
 * Recolors a two-button dialog footer from the pressed flag. The constructor maps five tagged
 * views, clears their tags and calls invalidateAll. setChecked stores pressed, sets dirty bit 1
 * and requests a rebind. executeBindings takes and clears the bits under the lock and, when bit 1
 * or 2 is set, applies four resolved colors.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DialogButtonsBinding extends DialogButtonsBaseBinding {
    public long mDirtyFlags;
    public final View view2;

    public DialogButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots with no includes or id map: 0 is the root LinearLayout, 1 the description, 2
        // a divider view, 3 the negative button and 4 the positive button.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    private DialogButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(view, (Button) objArr[4], (Button) objArr[3], (TextView) objArr[1], bindingComponent);
        this.mDirtyFlags = -1;
        this.view.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.view2 = (View) objArr[2];
        this.view2.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        int k;
        int k2;
        int k3;
        int k4;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is named pressed but is set through setChecked.
        boolean z = this.pressed;
        if ((j & 3) != 0) {
            if ((j & 3) != 0) {
                if (z) {
                    j |= 680;
                } else {
                    j |= 340;
                }
            }
            Button button = this.negativeButton;
            // Example: pressed true makes all four colors colorYellow. False gives both buttons
            // colorWhite, the description colorDialogDesc and the divider colorHBarBackground.
            if (z) {
                k = ViewDataBinding.getColorFromResource(button, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k = ViewDataBinding.getColorFromResource(button, pl.obsalix.czateria.R.color.colorWhite);
            }
            TextView textView = this.view;
            if (z) {
                k2 = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k2 = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.colorDialogDesc);
            }
            Button button2 = this.positiveButton;
            if (z) {
                k3 = ViewDataBinding.getColorFromResource(button2, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k3 = ViewDataBinding.getColorFromResource(button2, pl.obsalix.czateria.R.color.colorWhite);
            }
            View view = this.view2;
            if (z) {
                k4 = ViewDataBinding.getColorFromResource(view, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k4 = ViewDataBinding.getColorFromResource(view, pl.obsalix.czateria.R.color.colorHBarBackground);
            }
        } else {
            // These zeros only satisfy definite assignment and are never applied, because the same
            // mask 3 check guards the setters below.
            k4 = 0;
            k3 = 0;
            k = 0;
            k2 = 0;
        }
        if ((j & 3) != 0) {
            this.view.setTextColor(k2);
            com.facebook.imagepipeline.nativecode.a_2.i(this.view2, k4);
            this.positiveButton.setTextColor(k3);
            // The negative button's color goes to its background tint, which needs API 21, while
            // the positive button gets a text color on every platform.
            if (getBuildSdkInt() >= 21) {
                this.negativeButton.setBackgroundTintList(ColorStateList.valueOf(k));
            }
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
            // Bit 2 marks a full rebind and passes the same mask 3 check as a pressed change.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setChecked(boolean z) {
        this.pressed = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
