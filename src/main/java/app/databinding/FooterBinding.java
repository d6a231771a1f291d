/*
 * Themes the chat footer for normal or contrast mode, picking each color and the footer background
 * drawable from a regular or a contrast resource by the contrastMode flag. setContrastMode stores
 * the flag, sets dirty bit 0 and requests a rebind; invalidateAll sets bit 1. executeBindings
 * snapshots and clears the flags under the lock, resolves every value, then applies them to the
 * icons, the message input and the footer container. The constructor maps fourteen views and tags
 * seven icon views before the first full invalidation.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.view.CircleProgressiveView;
import pl.obsalix.czateria.view.NoPasteEditText;
import util.DrawableUtils;

public final class FooterBinding extends FooterBaseBinding {
    /**
     * Routes three views found by id to slots 11 to 13: the room button set, the send wrapper and
     * the page container.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock; bit 0 means contrastMode changed and bit 1 a full
     * invalidation, and hasPendingBindings treats any nonzero value as pending.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirty;
        int attachTint;
        int sendTint;
        int highlightColor;
        int emojiTint;
        int inputBackgroundColor;
        int inputTextColor;
        int smileyTint;
        int menuTint;
        int uploadTint;
        int sendBackgroundTint;
        Drawable footerBackground;
        int roomTint;
        int sendProgressTint;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read outside the lock; a setContrastMode during this pass sets bit 0 again and brings
        // another pass with the newer value.
        boolean contrast = this.contrastMode;
        // Bit 0 marks the variable as changed, bit 1 a full invalidation.
        if ((dirty & 3) != 0) {
            if ((dirty & 3) != 0) {
                dirty |= contrast ? 178956968 : 89478484;
            }
            attachTint = ViewDataBinding.getColorFromResource(this.attachIcon, contrast ? R.color.colorUnselectedItemContrast : R.color.colorUnselectedItem);
            sendTint = ViewDataBinding.getColorFromResource(this.sendIcon, contrast ? R.color.colorBlack : R.color.colorWhite);
            // The text selection highlight reuses the send button background color, resolved
            // against the input's context.
            highlightColor = ViewDataBinding.getColorFromResource(this.messageInput, contrast ? R.color.colorButtonSendBackgroundContrast : R.color.colorButtonSendBackground);
            emojiTint = ViewDataBinding.getColorFromResource(this.emojiIcon, contrast ? R.color.colorUnselectedItemContrast : R.color.colorUnselectedItem);
            inputBackgroundColor = ViewDataBinding.getColorFromResource(this.messageInput, contrast ? R.color.colorBackgroundFooterTextContrast : R.color.colorBackgroundFooterText);
            inputTextColor = ViewDataBinding.getColorFromResource(this.messageInput, contrast ? R.color.colorFooterInputTextContrast : R.color.colorFooterInputText);
            smileyTint = ViewDataBinding.getColorFromResource(this.smileyIcon, contrast ? R.color.colorIconSmileyContrast : R.color.colorIconSmiley);
            menuTint = ViewDataBinding.getColorFromResource(this.menuIcon, contrast ? R.color.colorUnselectedItemContrast : R.color.colorUnselectedItem);
            uploadTint = ViewDataBinding.getColorFromResource(this.uploadProgress, contrast ? R.color.colorUnselectedItemContrast : R.color.colorUnselectedItem);
            sendBackgroundTint = ViewDataBinding.getColorFromResource(this.sendIcon, contrast ? R.color.colorButtonSendBackgroundContrast : R.color.colorButtonSendBackground);
            if (contrast) {
                // The footer background is a drawable resource, not a color, loaded through
                // DrawableUtils.getDrawable with the container's context.
                footerBackground = DrawableUtils.getDrawable(this.footerContainer.getContext(), R.drawable.edittext_footer_background_contrast);
            } else {
                footerBackground = DrawableUtils.getDrawable(this.footerContainer.getContext(), R.drawable.edittext_footer_background);
            }
            if (contrast) {
                roomTint = ViewDataBinding.getColorFromResource(this.roomIcon, R.color.colorUnselectedItemContrast);
            } else {
                roomTint = ViewDataBinding.getColorFromResource(this.roomIcon, R.color.colorUnselectedItem);
            }
            if (contrast) {
                sendProgressTint = ViewDataBinding.getColorFromResource(this.sendProgress, R.color.colorUnselectedItemContrast);
            } else {
                sendProgressTint = ViewDataBinding.getColorFromResource(this.sendProgress, R.color.colorUnselectedItem);
            }
        } else {
            // With neither bit set these defaults are never used, since the same mask guards every
            // setter below.
            attachTint = 0;
            footerBackground = null;
            sendProgressTint = 0;
            inputBackgroundColor = 0;
            inputTextColor = 0;
            smileyTint = 0;
            menuTint = 0;
            sendBackgroundTint = 0;
            sendTint = 0;
            uploadTint = 0;
            roomTint = 0;
            highlightColor = 0;
            emojiTint = 0;
        }
        if ((3 & dirty) != 0) {
            // Image and background tint lists need API 21; below it the icons and progress views
            // keep their tints, while the input colors and both backgrounds still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.menuIcon.setImageTintList(ColorStateList.valueOf(menuTint));
                this.sendIcon.setImageTintList(ColorStateList.valueOf(sendTint));
                this.sendIcon.setBackgroundTintList(ColorStateList.valueOf(sendBackgroundTint));
                this.emojiIcon.setImageTintList(ColorStateList.valueOf(emojiTint));
                this.roomIcon.setImageTintList(ColorStateList.valueOf(roomTint));
                this.smileyIcon.setImageTintList(ColorStateList.valueOf(smileyTint));
                this.attachIcon.setImageTintList(ColorStateList.valueOf(attachTint));
                this.sendProgress.setImageTintList(ColorStateList.valueOf(sendProgressTint));
                this.uploadProgress.setImageTintList(ColorStateList.valueOf(uploadTint));
            }
            this.messageInput.setTextColor(inputTextColor);
            this.messageInput.setHintTextColor(inputTextColor);
            this.messageInput.setHighlightColor(highlightColor);
            // A new ColorDrawable is built on every pass that applies, replacing the input's
            // background each time.
            this.messageInput.setBackground(new ColorDrawable(inputBackgroundColor));
            this.footerContainer.setBackground(footerBackground);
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
            // Replaces earlier flags with bit 1 alone; the mask 3 test still passes, so the next
            // pass repaints everything from the current contrastMode.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setContrastMode(boolean contrastMode) {
        this.contrastMode = contrastMode;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.room_button_set, 11);
        sViewsWithIds.put(R.id.channel_send_wrapper, 12);
        sViewsWithIds.put(R.id.page_container, 13);
    }

    public FooterBinding(DataBindingComponent bindingComponent, View view) {
        // Fourteen slots: 11 to 13 come from sViewsWithIds and the rest from the layout's binding
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private FooterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots follow the layout, not the parameter order: for example 1 is the emoji icon, 2
        // the menu icon, 8 the message input and 10 the send icon.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (NoPasteEditText) bindings[8], (RelativeLayout) bindings[7], (AppCompatImageView) bindings[10], (LinearLayout) bindings[12], (AppCompatImageView) bindings[1], (RelativeLayout) bindings[13], (AppCompatImageView) bindings[6], (LinearLayout) bindings[11], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[3], (CircleProgressiveView) bindings[5], (CircleProgressiveView) bindings[4]);
        // The -1 is overwritten at once by invalidateAll, which leaves 2.
        this.dirtyFlags = -1;
        // Where the input, send icon, container and root have their mapping tag cleared, seven
        // icon and progress views get the string tag footer_button_room, which stays on them after
        // binding.
        this.menuIcon.setTag("footer_button_room");
        this.messageInput.setTag(null);
        this.footerContainer.setTag(null);
        this.sendIcon.setTag(null);
        this.emojiIcon.setTag("footer_button_room");
        ((LinearLayout) bindings[0]).setTag(null);
        this.roomIcon.setTag("footer_button_room");
        this.smileyIcon.setTag("footer_button_room");
        this.attachIcon.setTag("footer_button_room");
        this.sendProgress.setTag("footer_button_room");
        this.uploadProgress.setTag("footer_button_room");
        // Registers this binding on the root view, then invalidateAll requests the first full
        // bind.
        setRootTag(view);
        invalidateAll();
    }
}
