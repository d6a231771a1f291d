/*
 * Binds a list item that has a text view, a divider view and a nested RecyclerView, and recolors
 * the text and divider by the contrast flag from setSelected. The recycler view goes to the base
 * class. setSelected and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then applies both colors when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class RecyclerItemBindingImpl extends RecyclerSelectBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Only the recycler view has an ID entry, at slot 3. Slots 1 and 2 are the text and
        // divider views.
        sViewIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final View mboundView2;
    // variables
    public long mDirtyFlags = -1L;

    public RecyclerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, cover the root, text, divider and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private RecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3]);
        RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and bit 0x1 marks a contrast change. Both pass the 0x3
            // checks in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSelected(boolean contrast) {
        this.selected = contrast;
        synchronized(this) {
            // Raises bit 0x1 under the lock, so a pending bind sees the new contrast value.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags together keeps later setSelected calls from being
            // lost.
            mDirtyFlags = 0;
        }
        boolean contrast = selected;
        int colorHintLoginColorWhiteContrast = 0;
        int colorHintLoginColorWhiteContrastColorHBackgroundR = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(contrast) {
                        // Bits 0x4 to 0x20 only record the branch taken. Nothing later in this
                        // method reads them.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // With contrast true the text is colorYellow. With contrast false it is
                // colorWhite.
                colorHintLoginColorWhiteContrast = ((contrast) ? (getColorFromResource(mboundView1, R.color.colorYellow)) : (getColorFromResource(mboundView1, R.color.colorWhite)));
                // With contrast true the divider color is colorYellow. With contrast false it is
                // colorHBarBackground.
                colorHintLoginColorWhiteContrastColorHBackgroundR = ((contrast) ? (getColorFromResource(mboundView2, R.color.colorYellow)) : (getColorFromResource(mboundView2, R.color.colorHBarBackground)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setTextColor(colorHintLoginColorWhiteContrast);
            // Passes the divider view and its computed color to a_2.i.
            com.facebook.imagepipeline.nativecode.a_2.i(this.mboundView2, colorHintLoginColorWhiteContrastColorHBackgroundR);
        }
    }
}
