/*
 * Concrete binding for an avatar row that shows a room user's login in that user's typeface and
 * colour, and tints the badge, status and icon images by a selected flag. Each setter stores its
 * value, sets a dirty bit and requests a rebind; executeBindings later takes and clears the bits
 * under the lock and touches only the views whose inputs changed. Bit 0x1 marks the user, 0x2 the
 * selected flag and 0x4 a full rebind set by invalidateAll. Masks 0x5 and 0x6 therefore pair each
 * input with the full rebind.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;
import compat.ContextColors;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public final class AvatarRowBinding2 extends AvatarGridBaseBinding {
    /**
     * Maps the avatar view's id to binding slot 6, so mapBindings puts that view there. The other
     * slots are filled from the layout's binding tags, which the constructor then clears with
     * setTag(null).
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;
    public final TextView nameView;

    static {
        AvatarRowBinding2.VIEW_ID_MAP.put(R.id.avatar_view, 6);
    }

    public AvatarRowBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        // Seven slots are requested: the root layout, the name view, three image views, a linear
        // layout and the avatar view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, AvatarRowBinding2.VIEW_ID_MAP));
    }

    private AvatarRowBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (AvatarView) array[6], (ImageView) array[2], (ImageView) array[4], (LinearLayout) array[3], (ImageView) array[5]);
        this.dirtyFlags = -1L;
        ((LinearLayout) array[0]).setTag((Object) null);
        this.nameView = (TextView) array[1];
        this.nameView.setTag((Object) null);
        super.badge.setTag((Object) null);
        super.status.setTag((Object) null);
        super.container.setTag((Object) null);
        super.icon.setTag((Object) null);
        this.setRootTag(view);
        // Overwrites the initial -1 with only the full-rebind bit and schedules the first binding
        // pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Reads and clears the pending bits in one synchronized step. A setter that runs during
        // this pass sets a fresh bit and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RoomState.User avatarSource = super.avatarSource;
        final boolean selected = super.selected;
        int bindResolveColor = 0;
        int bindResolveColor2 = 0;
        int bindResolveColor3 = 0;
        int colorRes = 0;
        int textColor = 0;
        Typeface typeface = null;
        String s = null;
        // With a null user the login and typeface stay null and colorRes stays 0, yet the colour
        // lookup still runs with that 0.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            if (avatarSource != null) {
                typeface = avatarSource.getTypeface();
                s = avatarSource.getLogin();
                colorRes = avatarSource.getColorRes();
            }
            textColor = ContextColors.getColor(this.getRoot().getContext(), colorRes);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            if ((dirtyFlags & 0x6L) != 0x0L) {
                if (selected) {
                    dirtyFlags |= 0x150L;
                } else {
                    dirtyFlags |= 0xA8L;
                }
            }
            int color;
            // Example: selected true resolves colorYellow for icon, status and badge. False gives
            // colorOppositeLight for icon and status but colorPhoneChat for the badge.
            if (selected) {
                color = R.color.colorYellow;
            } else {
                color = R.color.colorOppositeLight;
            }
            bindResolveColor2 = ViewDataBinding.getColorFromResource(super.icon, color);
            int color2;
            if (selected) {
                color2 = R.color.colorYellow;
            } else {
                color2 = R.color.colorOppositeLight;
            }
            bindResolveColor3 = ViewDataBinding.getColorFromResource(super.status, color2);
            int bindResolveColor4;
            if (selected) {
                bindResolveColor4 = ViewDataBinding.getColorFromResource(super.badge, R.color.colorYellow);
            } else {
                bindResolveColor4 = ViewDataBinding.getColorFromResource(super.badge, R.color.colorPhoneChat);
            }
            bindResolveColor = bindResolveColor4;
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            BindingAdapters.setText(this.nameView, s);
            this.nameView.setTextColor(textColor);
            this.nameView.setTypeface(typeface);
        }
        // Image tint lists need API 21, so on older builds the resolved colours are computed but
        // not applied.
        if ((dirtyFlags & 0x6L) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            super.badge.setImageTintList(ColorStateList.valueOf(bindResolveColor));
            super.status.setImageTintList(ColorStateList.valueOf(bindResolveColor3));
            super.icon.setImageTintList(ColorStateList.valueOf(bindResolveColor2));
        }
        // The padding depends on nothing the setters change, so it is set only on a full rebind. A
        // dimension of 24 px gives 12 px of padding on every side.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            final View container = super.container;
            ViewBindingAdapter.setPadding(container, container.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2.0f);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setAvatarSource(final RoomState.User avatarSource) {
        super.avatarSource = avatarSource;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setSelected(final boolean selected) {
        super.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyChange();
        this.requestRebind();
    }
}
