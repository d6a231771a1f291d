/*
 * Binds a password form to a ChatChannel view model and a contrast flag. It sets colors, cursors
 * and backgrounds on the username, email and password inputs and the submit button, and shows or
 * hides a message text. setUser, setSelected and invalidateAll mark bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, computes each value only when its
 * bits are set, and applies only the groups that changed. Text watchers attached on a full rebind
 * route back through onClick with IDs 1 to 3, which clear the matching field error on the view
 * model.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;
import callback.ClickListener;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;
import util.DrawableUtils;

/**
 * Implements ClickHandler so that each ClickListener field can call onClick with its own ID.
 */
public final class PasswordFormBindingImpl extends EditFormBindingBase implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final View mboundView5;
    // 0x1: view model changed, 0x2: contrast changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Each listener carries an ID that onClick switches on: 1 for password, 2 for repeated
     * password, 3 for email.
     */
    public final ClickListener rePasswordListener;
    public final ClickListener emailListener;
    public final ClickListener passwordListener;

    public PasswordFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, with no ID table. The private constructor reads every slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EditText) bindings[4], (Button) bindings[6], (EditText) bindings[2], (EditText) bindings[3]);
        this.usernameInput.setTag(null);
        this.submitButton.setTag(null);
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);

        setRootTag(root);
        // listeners
        this.rePasswordListener = new ClickListener(this, 2);
        this.emailListener = new ClickListener(this, 3);
        this.passwordListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone passes the 0x5, 0x6 and 0x7 masks, so a full rebind recomputes and
            // applies every group.
            mDirtyFlags = 4L;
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
    public final void setUser(@Nullable ChatChannel ViewModel) {
        this.user = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean contrast) {
        this.selected = contrast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        switch(callbackId) {
            case 1: {
                ChatChannel user = this.user;
                if (user != null) {
                    user.clearError(ChatChannel.FormFieldType.PASSWORD);
                }
                break;
            }
            case 2: {
                ChatChannel user = this.user;
                if (user != null) {
                    user.clearError(ChatChannel.FormFieldType.RE_PASSWORD);
                }
                break;
            }
            case 3: {
                ChatChannel user = this.user;
                if (user != null) {
                    user.clearError(ChatChannel.FormFieldType.EMAIL);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags atomically. Setter calls made during the bind set new
            // bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatChannel user = this.user;
        boolean contrast = selected;

        // 0x5 combines the view-model bit 0x1 and the full-rebind bit 0x4, the two cases that can
        // change the message.
        long userDirtyFlags = dirtyFlags & 0x5L;
        String userText = null;
        int errorVisibility = 0;
        if (userDirtyFlags != 0) {
            boolean userVisible = false;
            if (user != null) {
                userText = user.message;
                userVisible = user.hasMessage();
            }
            if (userDirtyFlags != 0) {
                if (userVisible) {
                    // Bits 0x100000 and 0x80000 only record the branch taken. Nothing later in
                    // this method reads them.
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // A null view model counts as not visible and hides the text.
            errorVisibility = userVisible ? View.VISIBLE : View.GONE;
        }

        int submitButtonTint = 0;
        Drawable usernameCursor = null;
        int usernameTextColor = 0;
        Drawable emailCursor = null;
        int emailTextColor = 0;
        int passwordTextColor = 0;
        int dividerColor = 0;
        Drawable passwordCursor = null;
        // Runs for any of the three low bits: view model, contrast or full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // ORs in one fixed mask for contrast and another otherwise, before the more
                // specific bits below.
                dirtyFlags |= contrast ? 5373182288L : 2686591144L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (contrast) {
                    // When contrast is false, 0x8a00 sets 0x200, 0x800 and 0x8000, which select
                    // the three error-background lookups further down.
                    dirtyFlags |= 0x11400L;
                } else {
                    dirtyFlags |= 0x8a00L;
                }
            }
            // Colors and cursors depend only on contrast, so the view-model bit alone skips them.
            if ((dirtyFlags & 0x6L) != 0) {
                // For example, with contrast true every text color, the divider and the button
                // tint are colorYellow and every cursor is edittext_cursor_contrast. With contrast
                // false the button is colorWhite, the text is colorLoginText, the divider is
                // colorHBarBackground, and cursors are edittext_cursor.
                submitButtonTint = contrast ? getColorFromResource(submitButton, R.color.colorYellow)
                        : getColorFromResource(submitButton, R.color.colorWhite);
                Context usernameContext = usernameInput.getContext();
                usernameCursor = contrast ? DrawableUtils.getDrawable(usernameContext, R.drawable.edittext_cursor_contrast)
                        : DrawableUtils.getDrawable(usernameContext, R.drawable.edittext_cursor);
                usernameTextColor = contrast ? getColorFromResource(usernameInput, R.color.colorYellow)
                        : getColorFromResource(usernameInput, R.color.colorLoginText);
                Context emailContext = emailInput.getContext();
                emailCursor = contrast ? DrawableUtils.getDrawable(emailContext, R.drawable.edittext_cursor_contrast)
                        : DrawableUtils.getDrawable(emailContext, R.drawable.edittext_cursor);
                emailTextColor = contrast ? getColorFromResource(emailInput, R.color.colorYellow)
                        : getColorFromResource(emailInput, R.color.colorLoginText);
                passwordTextColor = contrast ? getColorFromResource(passwordInput, R.color.colorYellow)
                        : getColorFromResource(passwordInput, R.color.colorLoginText);
                dividerColor = getColorFromResource(mboundView5, contrast ? R.color.colorYellow : R.color.colorHBarBackground);
                passwordCursor = contrast ? DrawableUtils.getDrawable(passwordInput.getContext(), R.drawable.edittext_cursor_contrast)
                        : DrawableUtils.getDrawable(passwordInput.getContext(), R.drawable.edittext_cursor);
            }
        }

        Drawable usernameErrorBackground = null;
        Drawable passwordBackground = null;
        Drawable emailBackground = null;
        // Runs only when at least one of bits 0x200, 0x800 or 0x8000 is set.
        if ((dirtyFlags & 0x8a00L) != 0) {
            boolean userHasError = false;
            boolean emailHasError = false;
            boolean rePasswordHasError = false;
            if (user != null) {
                // Each field's background follows the error state it reports. A null
                // view model counts as no error.
                userHasError = user.hasError(ChatChannel.FormFieldType.PASSWORD);
                emailHasError = user.hasError(ChatChannel.FormFieldType.EMAIL);
                rePasswordHasError = user.hasError(ChatChannel.FormFieldType.RE_PASSWORD);
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(userHasError) {
                        // These branch-marker bits are not read again in this method.
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(userHasError) {
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(userHasError) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                // The email input's background comes from the PASSWORD error flag held in
                // userHasError.
                emailBackground = DrawableUtils.getDrawable(emailInput.getContext(),
                        userHasError ? R.drawable.edittext_error_background : R.drawable.edittext_background);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // The username input's background comes from the EMAIL error flag.
                usernameErrorBackground = DrawableUtils.getDrawable(usernameInput.getContext(),
                        emailHasError ? R.drawable.edittext_error_background : R.drawable.edittext_background);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // The password input's background comes from the RE_PASSWORD error flag.
                passwordBackground = DrawableUtils.getDrawable(passwordInput.getContext(),
                        rePasswordHasError ? R.drawable.edittext_error_background : R.drawable.edittext_background);
            }
        }

        // in contrast mode the contrast backgrounds replace the error backgrounds
        long backgroundDirtyFlags = dirtyFlags & 0x7L;
        // When contrast is false, the username input takes usernameErrorBackground. The email and
        // password inputs keep the drawables chosen in the error block, or null if that block did
        // not run. Example: contrast false and a PASSWORD error give emailInput
        // edittext_error_background.
        Drawable usernameBackground = null;
        if (backgroundDirtyFlags != 0) {
            usernameBackground = contrast ? DrawableUtils.getDrawable(usernameInput.getContext(), R.drawable.edittext_background_contrast)
                    : usernameErrorBackground;
            if (contrast) {
                emailBackground = DrawableUtils.getDrawable(emailInput.getContext(), R.drawable.edittext_background_contrast);
            }
            if (contrast) {
                passwordBackground = DrawableUtils.getDrawable(passwordInput.getContext(), R.drawable.edittext_background_contrast);
            }
        } else {
            // Without any of the three low bits, no background is applied below.
            emailBackground = null;
            usernameBackground = null;
            passwordBackground = null;
        }

        if (backgroundDirtyFlags != 0) {
            this.usernameInput.setBackground(usernameBackground);
            this.emailInput.setBackground(emailBackground);
            this.passwordInput.setBackground(passwordBackground);
        }
        // Text and hint colors share one value per field, so hints are recolored along with the
        // entered text.
        if ((dirtyFlags & 0x6L) != 0) {
            this.usernameInput.setTextColor(usernameTextColor);
            this.usernameInput.setHintTextColor(usernameTextColor);
            // Passes the divider view and its computed color to a_2.i.
            com.facebook.imagepipeline.nativecode.a_2.i(this.mboundView5, dividerColor);
            this.emailInput.setTextColor(emailTextColor);
            this.emailInput.setHintTextColor(emailTextColor);
            this.passwordInput.setTextColor(passwordTextColor);
            this.passwordInput.setHintTextColor(passwordTextColor);
            // setTextCursorDrawable exists only from API 29. Older platforms keep their default
            // cursors.
            if (getBuildSdkInt() >= 29) {
                this.usernameInput.setTextCursorDrawable(usernameCursor);
                this.emailInput.setTextCursorDrawable(emailCursor);
                this.passwordInput.setTextCursorDrawable(passwordCursor);
            }
            // setBackgroundTintList needs API 21, so older platforms leave the button untinted.
            if (getBuildSdkInt() >= 21) {
                this.submitButton.setBackgroundTintList(ColorStateList.valueOf(submitButtonTint));
            }
        }
        // Watchers are attached only on a full rebind, not on setUser or setSelected. The username
        // input gets the email listener (ID 3, which clears EMAIL), the email input gets the
        // password listener (ID 1, which clears PASSWORD), and the password input gets the
        // repeated-password listener (ID 2, which clears RE_PASSWORD).
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setAfterTextChanged(this.usernameInput, this.emailListener);
            BindingAdapters.setAfterTextChanged(this.emailInput, this.passwordListener);
            BindingAdapters.setAfterTextChanged(this.passwordInput, this.rePasswordListener);
        }
        // With a null view model the text is set to null and the view is GONE. With a message
        // present it shows the message and becomes VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.mboundView1, userText);
            this.mboundView1.setVisibility(errorVisibility);
        }
    }
}
