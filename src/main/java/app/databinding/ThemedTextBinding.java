/*
 * Recolours a message, two text lines and two buttons for contrast mode. setContrast sets bit 1
 * and invalidateAll sets bit 2, and each requests a rebind; executeBindings clears the flags under
 * the lock and, when either bit is set, gives every view colorYellow in contrast mode or
 * colorWhite otherwise. The constructor maps the views once, clears their binding tags and starts
 * with a full pass.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public final class ThemedTextBinding extends TwoButtonDialogBinding {
    public long dirtyFlags;
    public final TextView firstText;
    public final TextView secondText;

    @Override
    public final void executeBindings() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.contrast;
        // Mask 3 covers both bits, so a contrast change and a full invalidation do identical work.
        long j2 = j & 3;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= z ? 2728L : 1364L;
            }
            TextView textView = this.secondText;
            i5 = z ? ViewDataBinding.getColorFromResource(textView, R.color.colorYellow) : ViewDataBinding.getColorFromResource(textView, R.color.colorWhite);
            TextView textView2 = this.messageView;
            i2 = z ? ViewDataBinding.getColorFromResource(textView2, R.color.colorYellow) : ViewDataBinding.getColorFromResource(textView2, R.color.colorWhite);
            Button button = this.leftButton;
            i4 = z ? ViewDataBinding.getColorFromResource(button, R.color.colorYellow) : ViewDataBinding.getColorFromResource(button, R.color.colorWhite);
            TextView textView3 = this.firstText;
            i3 = z ? ViewDataBinding.getColorFromResource(textView3, R.color.colorYellow) : ViewDataBinding.getColorFromResource(textView3, R.color.colorWhite);
            Button button2 = this.rightButton;
            i = z ? ViewDataBinding.getColorFromResource(button2, R.color.colorYellow) : ViewDataBinding.getColorFromResource(button2, R.color.colorWhite);
        } else {
            // These zeros are never applied: they are only used when mask 3 fails, and the apply
            // step checks the same mask.
            i5 = 0;
            i = 0;
            i2 = 0;
            i3 = 0;
            i4 = 0;
        }
        if ((j & 3) != 0) {
            this.messageView.setTextColor(i2);
            // Links in the message get the same colour as its text.
            this.messageView.setLinkTextColor(i2);
            this.firstText.setTextColor(i3);
            this.secondText.setTextColor(i5);
            // Button tints need API 21; older builds keep their default button tints while the
            // text colours still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.leftButton.setBackgroundTintList(ColorStateList.valueOf(i4));
                this.rightButton.setBackgroundTintList(ColorStateList.valueOf(i));
            }
        }
    }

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
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final void setContrast(boolean z) {
        this.contrast = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyChange();
        this.requestRebind();
    }

    public ThemedTextBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, all found through binding tags since no id map is passed: 0 is the root
        // LinearLayout, 1 and 2 are the two text lines, and 3 to 5 are handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // Views are mapped once from the layout root and handed over here.
    private ThemedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the root first and the binding component last, with slots 5, 4 and
        // 3 in between.
        super(root, (Button) bindings[5], (Button) bindings[4], (TextView) bindings[3], bindingComponent);
        // invalidateAll overwrites this with 2 at the end of construction.
        this.dirtyFlags = -1;
        this.messageView.setTag((Object) null);
        this.leftButton.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag((Object) null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag((Object) null);
        this.rightButton.setTag((Object) null);
        // Registers this binding on the root view before the first rebind is requested.
        setRootTag(root);
        this.invalidateAll();
    }
}
