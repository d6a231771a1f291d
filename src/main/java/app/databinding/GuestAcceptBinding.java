/*
 * Recolours a check box, accept and reject buttons, a message and a divider when the highlighted
 * flag changes, and resets a label on a full rebind. setHighlighted sets bit 2 and invalidateAll
 * sets bit 4, and each requests a rebind; executeBindings takes and clears the bits under the lock
 * and updates only the view groups whose masks match.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

import adapters.BindingAdapters;

public final class GuestAcceptBinding extends CheckBoxBaseBinding {
    /**
     * Bits: 2 means highlighted changed and 4 means full rebind; mask 6 selects the colours and
     * mask 5 selects the label.
     */
    public long dirtyFlags;
    public final View dividerView;
    public final TextView labelView;
    public static final SparseIntArray viewIds = new SparseIntArray();

    @Override
    public final void executeBindings() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        long j;
        // Snapshot and clear under the lock, so a setter running mid-bind sets its bit again and
        // gets another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean z = this.highlighted;
        // Whenever mask 5 matches, the label is emptied and hidden.
        long j2 = j & 5;
        if (j2 != 0) {
            i = View.GONE;
            if (j2 != 0) {
                j |= 512;
            }
        } else {
            i = View.VISIBLE;
        }
        // Example: starting from clean flags, setHighlighted(true) leaves 2; 2 & 6 = 2, so colours
        // are recomputed with colorYellow, while 2 & 5 = 0 leaves the label alone.
        long j3 = j & 6;
        if (j3 != 0) {
            if (j3 != 0) {
                j |= z ? 20816L : 10408L;
            }
            i2 = z ? ViewDataBinding.getColorFromResource(this.acceptButton, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.acceptButton, R.color.colorWhite);
            i3 = z ? ViewDataBinding.getColorFromResource(this.messageView, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.messageView, R.color.colorDialogDesc);
            i4 = z ? ViewDataBinding.getColorFromResource(this.checkBox, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.checkBox, R.color.colorWhite);
            i5 = z ? ViewDataBinding.getColorFromResource(this.rejectButton, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.rejectButton, R.color.colorWhite);
            i6 = z ? ViewDataBinding.getColorFromResource(this.dividerView, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.dividerView, R.color.colorHBarBackground);
        } else {
            i2 = 0;
            i3 = 0;
            i4 = 0;
            i5 = 0;
            i6 = 0;
        }
        if ((6 & j) != 0) {
            this.checkBox.setTextColor(i4);
            this.acceptButton.setTextColor(i2);
            this.messageView.setTextColor(i3);
            com.facebook.imagepipeline.nativecode.a_2.i(this.dividerView, i6);
            // Tint lists need API 21; on older builds the check box and reject button keep their
            // default tint while the text colours still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ColorStateList colorSList = ColorStateList.valueOf(i4);
                ColorStateList colorSList2 = ColorStateList.valueOf(i5);
                this.checkBox.setButtonTintList(colorSList);
                this.rejectButton.setBackgroundTintList(colorSList2);
            }
        }
        if ((j & 5) != 0) {
            BindingAdapters.setText(this.labelView, null);
            this.labelView.setVisibility(i);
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
            // Assigns rather than ORs; 4 alone matches both masks, so every view group is rebound.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final void setHighlighted(boolean z) {
        this.highlighted = z;
        synchronized (this) {
            // Only the colour bit is set; a highlight change does not rerun the label block.
            this.dirtyFlags |= 2;
        }
        this.notifyChange();
        this.requestRebind();
    }

    public GuestAcceptBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots; index 7 is located by its id through viewIds, and the others by binding
        // tags in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // Views are mapped once from the layout root and handed over here.
    private GuestAcceptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the superclass: 3 is the check box, 6 accept, 5 reject, 2 message.
        super(bindingComponent, root, (CheckBox) bindings[3], (Button) bindings[6], (Button) bindings[5], (TextView) bindings[2]);
        ConstraintLayout container = (ConstraintLayout) bindings[7];
        this.dirtyFlags = -1;
        // Clears the binding tags that mapBindings read from each mapped view.
        this.checkBox.setTag((Object) null);
        this.acceptButton.setTag((Object) null);
        this.rejectButton.setTag((Object) null);
        this.messageView.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag((Object) null);
        this.dividerView = (View) bindings[4];
        this.dividerView.setTag((Object) null);
        setRootTag(root);
        // Replaces the -1 with 4 and requests the first full binding.
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.guest_accept_container, 7);
    }
}
