/*
 * Binds a private chat popup to a PrivData model and an online flag. setAvatarModel sets bit 1,
 * setOnline sets bit 2 and invalidateAll sets bit 4; each requests a rebind. executeBindings takes
 * and clears the bits under the lock, then reads both values once. Mask 5 (model or full refresh)
 * controls the nick and which group of views is shown. Mask 6 (online or full refresh) picks the
 * yellow/black online palette or the default palette for every button, text and background. Bit 4
 * alone applies padding computed from dimension resources.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarView;
import privs.PrivData;

public final class PrivateChatPopupBinding extends AvatarBaseBinding {
    /**
     * Maps priv_layout, avatar_view and new_messages to slots 10, 11 and 12, after the tagged
     * slots 0 to 9.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public final LinearLayout privLayout;
    public final View avatarBackground;
    public final TextView newMessagesView;
    public final AppCompatImageView imgIcon;
    public final LinearLayout layout4;
    /**
     * -1 sets every bit until invalidateAll. Bit 1 is the model, bit 2 is online, bit 4 is a full
     * refresh.
     */
    public long dirtyFlags = -1;

    static {
        idMap.put(R.id.priv_layout, 10);
        idMap.put(R.id.avatar_view, 11);
        idMap.put(R.id.new_messages, 12);
    }

    public PrivateChatPopupBinding(DataBindingComponent dataBindingComponent, View root) {
        // Thirteen slots: ten tagged views plus the three placed by idMap.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, null, idMap));
    }

    private PrivateChatPopupBinding(DataBindingComponent dataBindingComponent, View root, Object[] objArgs) {
        super(dataBindingComponent, root, (Button) objArgs[7], (AvatarView) objArgs[11], (Button) objArgs[9], (ImageView) objArgs[12], (LinearLayout) objArgs[10], (Button) objArgs[8], (LinearLayout) objArgs[4], (TextView) objArgs[2]);
        this.actionButton.setTag(null);
        this.blockButton.setTag(null);
        this.privLayout = (LinearLayout) objArgs[0];
        this.privLayout.setTag(null);
        this.avatarBackground = (View) objArgs[1];
        this.avatarBackground.setTag(null);
        this.newMessagesView = (TextView) objArgs[3];
        this.newMessagesView.setTag(null);
        this.imgIcon = (AppCompatImageView) objArgs[5];
        this.imgIcon.setTag(null);
        this.layout4 = (LinearLayout) objArgs[6];
        this.layout4.setTag(null);
        this.inviteButton.setTag(null);
        this.infoLayout.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setAvatarModel(PrivData privData) {
        // Stored before the dirty bit is set, so the scheduled rebind reads this model.
        this.avatarModel = privData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setOnline(boolean online) {
        this.online = online;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String nick;
        long j2;
        boolean invitation;
        int layoutVisibility;
        int infoVisibility;
        int blockBackground;
        int privLayoutColor;
        int avatarBackgroundColor;
        int inviteBackground;
        int actionBackground;
        int newMessagesColor;
        int iconTint;
        int nameColor;
        int actionTextColor;
        int blockTextColor;
        int inviteTextColor;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrivData privData = this.avatarModel;
        boolean z2 = this.online;
        if ((j2 & 5) != 0) {
            // A null model counts as no invitation with a null nick, so the info layout is shown
            // and username receives null text.
            if (privData != null) {
                invitation = privData.invitation;
                nick = privData.nick;
            } else {
                nick = null;
                invitation = false;
            }
            if ((j2 & 5) != 0) {
                j2 |= invitation ? 65792L : 32896L;
            }
            // An invitation shows the avatar background, the new messages text and layout4 and
            // hides infoLayout; no invitation does the reverse.
            layoutVisibility = invitation ? View.VISIBLE : View.GONE;
            infoVisibility = invitation ? View.GONE : View.VISIBLE;

        } else {
            // Placeholders only: the block that applies them tests the same mask 5, so they are
            // never used.
            infoVisibility = 0;
            nick = null;
            layoutVisibility = 0;
        }
        // Mask 6 accepts an online change or a full refresh. For example, setOnline(true) leaves
        // j2 at 2, and 2 & 6 selects the online palette. setAvatarModel alone leaves j2 at 1, and
        // 1 & 6 is 0, so colors are untouched.
        if ((j2 & 6) != 0) {
            if ((j2 & 6) != 0) {
                j2 |= z2 ? 357848144L : 178924072L;
            }
            if (z2) {
                blockBackground = getColorFromResource(this.blockButton, R.color.colorYellow);
            } else {
                blockBackground = getColorFromResource(this.blockButton, R.color.popupButtonDefaultBgColor);
            }
            if (z2) {
                // Online turns the whole popup background black. Offline uses popupBackground.
                privLayoutColor = getColorFromResource(this.privLayout, R.color.colorBlack);
            } else {
                privLayoutColor = getColorFromResource(this.privLayout, R.color.popupBackground);
            }
            if (z2) {
                avatarBackgroundColor = getColorFromResource(this.avatarBackground, R.color.colorYellow);
            } else {
                avatarBackgroundColor = getColorFromResource(this.avatarBackground, R.color.colorPopupHBarBackground);
            }
            if (z2) {
                inviteBackground = getColorFromResource(this.inviteButton, R.color.colorYellow);
            } else {
                inviteBackground = getColorFromResource(this.inviteButton, R.color.popupButtonDefaultBgColor);
            }
            if (z2) {
                actionBackground = getColorFromResource(this.actionButton, R.color.colorYellow);
            } else {
                actionBackground = getColorFromResource(this.actionButton, R.color.colorOppositeLight);
            }
            if (z2) {
                newMessagesColor = getColorFromResource(this.newMessagesView, R.color.colorYellow);
            } else {
                newMessagesColor = getColorFromResource(this.newMessagesView, R.color.colorOppositeLight);
            }
            if (z2) {
                iconTint = getColorFromResource(this.imgIcon, R.color.colorYellow);
            } else {
                iconTint = getColorFromResource(this.imgIcon, R.color.colorPrivDelete);
            }
            if (z2) {
                nameColor = getColorFromResource(this.username, R.color.colorYellow);
            } else {
                nameColor = getColorFromResource(this.username, R.color.userNormal);
            }
            if (z2) {
                // Button text is black when online, on the yellow tints, and white otherwise.
                actionTextColor = getColorFromResource(this.actionButton, R.color.colorBlack);
            } else {
                actionTextColor = getColorFromResource(this.actionButton, R.color.colorWhite);
            }
            if (z2) {
                blockTextColor = getColorFromResource(this.blockButton, R.color.colorBlack);
            } else {
                blockTextColor = getColorFromResource(this.blockButton, R.color.colorWhite);
            }
            if (z2) {
                inviteTextColor = getColorFromResource(this.inviteButton, R.color.colorBlack);
            } else {
                inviteTextColor = getColorFromResource(this.inviteButton, R.color.colorWhite);
            }
        } else {
            // Never applied, because the block that uses these values tests the same mask 6.
            blockBackground = 0;
            privLayoutColor = 0;
            avatarBackgroundColor = 0;
            inviteBackground = 0;
            actionBackground = 0;
            newMessagesColor = 0;
            iconTint = 0;
            nameColor = 0;
            actionTextColor = 0;
            blockTextColor = 0;
            inviteTextColor = 0;
        }
        if ((6 & j2) != 0) {
            // Background and image tint lists need API 21. Older builds get only the text colors
            // and the privLayout background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(ColorStateList.valueOf(actionBackground));
                this.blockButton.setBackgroundTintList(ColorStateList.valueOf(blockBackground));
                this.avatarBackground.setBackgroundTintList(ColorStateList.valueOf(avatarBackgroundColor));
                this.imgIcon.setImageTintList(ColorStateList.valueOf(iconTint));
                this.inviteButton.setBackgroundTintList(ColorStateList.valueOf(inviteBackground));
            }
            this.actionButton.setTextColor(actionTextColor);
            this.blockButton.setTextColor(blockTextColor);
            this.privLayout.setBackground(new ColorDrawable(privLayoutColor));
            this.newMessagesView.setTextColor(newMessagesColor);
            this.inviteButton.setTextColor(inviteTextColor);
            this.username.setTextColor(nameColor);
        }
        // Visibility and nick are reapplied on a model change or a full refresh.
        if ((5 & j2) != 0) {
            this.avatarBackground.setVisibility(layoutVisibility);
            this.newMessagesView.setVisibility(layoutVisibility);
            this.layout4.setVisibility(layoutVisibility);
            this.infoLayout.setVisibility(infoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, nick);
        }
        // Padding depends only on resources, not on state, so it is applied once per full refresh.
        if ((j2 & 4) != 0) {
            // The adapter applies hor_padding_before_menu minus popup_button_padding to all four
            // sides.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.layout4, this.layout4.getResources().getDimension(R.dimen.hor_padding_before_menu) - this.layout4.getResources().getDimension(R.dimen.popup_button_padding));
            float dimension = this.layout4.getResources().getDimension(R.dimen.hor_padding_before_menu) - this.layout4.getResources().getDimension(R.dimen.popup_button_padding);
            // Round to whole pixels; a non-zero value never rounds down to zero
            int i2 = (int) (0.5f + dimension);
            // Worked cases: 0.3 gives (int) 0.8 = 0, which is forced to 1. -0.3 gives (int) 0.2 =
            // 0, which is forced to -1. -2.0 gives (int) -1.5 = -1, because the cast truncates
            // toward zero.
            if (i2 == 0) {
                if (dimension == 0.0f) {
                    i2 = 0;
                } else if (dimension > 0.0f) {
                    i2 = 1;
                } else {
                    i2 = -1;
                }
            }
            // Sets the end padding again as relative padding with the rounded value, keeping the
            // start, top and bottom padding from the previous call.
            this.layout4.setPaddingRelative(this.layout4.getPaddingStart(), this.layout4.getPaddingTop(), i2, this.layout4.getPaddingBottom());
            // infoLayout gets half of hor_padding_before_menu on every side.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.infoLayout, this.infoLayout.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2.0f);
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
            // Bit 4 passes both mask 5 and mask 6, so model, online state and padding are all
            // reapplied.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
