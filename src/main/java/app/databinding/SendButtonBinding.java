/*
 * Styles a send button and its name label from two inputs, the contrast flag and the avatar state.
 * setContrast sets bit 1, setAvatar sets bit 2 and invalidateAll sets bit 4; executeBindings
 * clears the flags under the lock, recolours the label and tints the button when mask 5 matches,
 * and rewrites the label text from the avatar's name when mask 6 matches.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import java.text.Collator;

import pl.obsalix.czateria.R;

import adapters.BindingAdapters;
import app.host.IconCatalog;
import app.ui.util.PolishText;

public final class SendButtonBinding extends AvatarBinding {
    /**
     * Starts at 0, so no binding happens until a setter or invalidateAll sets a bit.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    public SendButtonBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView checkBox, ImageView textView, TextView roomLabelView) {
        super(bindingComponent, root, checkBox, textView, roomLabelView);
    }

    static {
        viewIds.put(R.id.color_box_wrapper, 3);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.contrast;
        IconCatalog.AvatarState usLabelProvider = this.avatar;
        int buttonBgColor = 0;
        int nameTextColor = 0;
        // Example: setContrast(true) on clean flags leaves 1; 1 & 5 = 1 recolours with colorYellow
        // and colorButtonSendBackgroundContrast, while 1 & 6 = 0 keeps the current text.
        long j2 = j & 5;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= z ? 80L : 40L;
            }
            nameTextColor = z ? ViewDataBinding.getColorFromResource(this.nameView, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.nameView, R.color.colorWhite);
            buttonBgColor = z ? ViewDataBinding.getColorFromResource(this.imageView, R.color.colorButtonSendBackgroundContrast) : ViewDataBinding.getColorFromResource(this.imageView, R.color.colorButtonSendBackground);
        }
        long j3 = j & 6;
        String sendName = null;
        String myName = null;
        if (j3 != 0) {
            // A null avatar leaves myName null, and that null is passed on to setText unchanged.
            if (usLabelProvider != null) {
                myName = usLabelProvider.name;
            }
            // For the capitalisation below, "aNNA" becomes "Anna" and "b" becomes "B"; empty and
            // null names pass through as they are, and the case changes use the default locale.
            Collator polCollator = PolishText.collator;
            // First letter upper case, the rest lower case.
            sendName = (myName == null || myName.isEmpty()) ? myName : myName.substring(0, 1).toUpperCase() + myName.substring(1).toLowerCase();
        }
        if ((j & 5) != 0) {
            // setBackgroundTintList needs API 21; older builds only get the text colour.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageView.setBackgroundTintList(ColorStateList.valueOf(buttonBgColor));
            }
            this.nameView.setTextColor(nameTextColor);
        }
        if (j3 != 0) {
            BindingAdapters.setText(this.nameView, sendName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 4, which matches both masks, so the colours and the text are rebound
            // together.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setAvatar(IconCatalog.AvatarState usLabelProvider) {
        this.avatar = usLabelProvider;
        synchronized (this) {
            // Marks only the text bit; the colours are left as they are.
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setContrast(boolean z) {
        this.contrast = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
