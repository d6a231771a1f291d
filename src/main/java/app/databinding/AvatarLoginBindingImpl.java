/*
 * Binds a login screen's avatar scroll layout and tints the image in slot 1 by the contrast flag
 * that is set through setSelected. The base class receives the avatar, background, fragment
 * container and scroll views, and this class keeps only the image and the root layout. Setters and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and applies the tint on API 21 and above.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.NonFocusingScrollView;

public final class AvatarLoginBindingImpl extends AvatarScrollBindingBase {

    /**
     * Maps view IDs to their slots in the bindings array, 2 to 5. Slot 0 (the root) and slot 1
     * (the tinted image) have no entry here.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.back_image_layout_login, 2);
        sViewIds.put(R.id.main, 3);
        sViewIds.put(R.id.avatar_layout, 4);
        sViewIds.put(R.id.login_frag_container, 5);
    }
    // views
    @NonNull
    public final AppCompatImageView mboundView1;
    // variables
    public long mDirtyFlags = -1L;

    public AvatarLoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, match the highest index that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private AvatarLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AvatarLayout) bindings[4], (BackgroundImageLayout) bindings[2], (FrameLayout) bindings[5], (NonFocusingScrollView) bindings[3]);
        RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        // Schedules the first bind, so the image gets its tint without any setter being called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and bit 0x1 marks a contrast change. Either bit passes
            // the 0x3 checks in executeBindings.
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
            // Raises bit 0x1 under the lock before requesting the rebind, so a bind that is
            // already running cannot lose the change.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one synchronized step. Changes made after this point
            // set fresh bits and cause another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contrast = selected;
        int colorContrastRColorColorOppositeColorColorYellow = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(contrast) {
                        // Bits 0x8 and 0x4 only record which branch was taken. Nothing later in
                        // this method reads them.
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
                // With contrast true the tint is colorYellow, and with contrast false it is
                // colorOpposite.
                colorContrastRColorColorOppositeColorColorYellow = ((contrast) ? (getColorFromResource(mboundView1, R.color.colorYellow)) : (getColorFromResource(mboundView1, R.color.colorOpposite)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setImageTintList needs API 21, so on older platforms the image keeps its untinted
            // look.
            if (getBuildSdkInt() >= 21) {
                this.mboundView1.setImageTintList(ColorStateList.valueOf(colorContrastRColorColorOppositeColorColorYellow));
            }
        }
    }
}
