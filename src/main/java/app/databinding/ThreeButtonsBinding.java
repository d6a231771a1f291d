/*
 * Recolors a three-button row and its label from the selected flag. The constructor maps five
 * tagged views, clears their tags and calls invalidateAll. setChecked stores selected, sets dirty
 * bit 1 and requests a rebind. executeBindings takes and clears the bits under the lock and, when
 * bit 1 or 2 is set, tints the buttons and colors the label.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ThreeButtonsBinding extends ThreeButtonsBaseBinding {
    public long mDirtyFlags;
    public final TextView mboundView1;

    public ThreeButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots, with no includes or id map, so every view is found by its binding tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    private ThreeButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are not in field order: first is slot 3, second is slot 4 and third is slot 2,
        // while slot 1 is the label.
        super(bindingComponent, view, (Button) objArr[3], (Button) objArr[4], (Button) objArr[2]);
        this.mDirtyFlags = -1;
        this.first.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.mboundView1 = (TextView) objArr[1];
        this.mboundView1.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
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
        boolean z = this.selected;
        if ((j & 3) != 0) {
            if ((j & 3) != 0) {
                if (z) {
                    j |= 680;
                } else {
                    j |= 340;
                }
            }
            Button button = this.third;
            // Example: selected true makes every color colorYellow. False gives the three buttons
            // colorWhite and the label colorDialogDesc.
            if (z) {
                k = ViewDataBinding.getColorFromResource(button, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k = ViewDataBinding.getColorFromResource(button, pl.obsalix.czateria.R.color.colorWhite);
            }
            Button button2 = this.second;
            if (z) {
                k2 = ViewDataBinding.getColorFromResource(button2, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k2 = ViewDataBinding.getColorFromResource(button2, pl.obsalix.czateria.R.color.colorWhite);
            }
            TextView textView = this.mboundView1;
            if (z) {
                k3 = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k3 = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.colorDialogDesc);
            }
            Button button3 = this.first;
            if (z) {
                k4 = ViewDataBinding.getColorFromResource(button3, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k4 = ViewDataBinding.getColorFromResource(button3, pl.obsalix.czateria.R.color.colorWhite);
            }
        } else {
            // These zeros only satisfy definite assignment; the same mask 3 check guards their use
            // below.
            k4 = 0;
            k3 = 0;
            k = 0;
            k2 = 0;
        }
        if ((j & 3) != 0) {
            // Background tint lists need API 21, so on older platforms the buttons keep their
            // layout colors while the label still changes.
            if (getBuildSdkInt() >= 21) {
                this.first.setBackgroundTintList(ColorStateList.valueOf(k4));
                this.second.setBackgroundTintList(ColorStateList.valueOf(k2));
                this.third.setBackgroundTintList(ColorStateList.valueOf(k));
            }
            this.mboundView1.setTextColor(k3);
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
            // Bit 2 marks a full rebind and passes the mask 3 check just as a selection change
            // does.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setChecked(boolean z) {
        // The field is written before the bit, so the rebind that sees the bit reads the new
        // value.
        this.selected = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
