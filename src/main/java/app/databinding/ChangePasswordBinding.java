/*
 * Binds a four-field form, an error text, a divider bar and a submit button to a view model and a
 * contrast flag. Setters mark bit 1 or 2 and request a rebind, and executeBindings snapshots and
 * clears the bits under the lock. It derives the error text and visibility from the view model and
 * the text, hint, cursor, bar and button colours from contrast. Each field's background comes from
 * contrast or, with contrast off, from the view model's per-field error state. Each field's text
 * watcher calls onClick with an index that clears the same error type its background shows.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import util.DrawableUtils;
import dialog.ChatChannel;
import callback.ClickListener;
import adapters.BindingAdapters;

public final class ChangePasswordBinding extends LoginFormBinding implements ClickListener.ClickHandler {
    // Bit 1: view model, bit 2: contrast, bit 4: full rebind.
    public long mDirtyFlags = -1L;
    public final ClickListener mEmailWatcher;
    /**
     * Error text from slot 1; its text and visibility follow the view model's message.
     */
    public final TextView mErrorView;
    /**
     * Divider bar from slot 6, coloured from contrast alone.
     */
    public final View mHBar;
    public final ClickListener mOldPasswordWatcher;
    public final ClickListener mPasswordWatcher;
    public final ClickListener mRePasswordWatcher;

    public ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eight slots, all found by tag since no id map is passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null));
    }

    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (EditText) bindings[5], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[2], (Button) bindings[7]);
        // Tags only let mapBindings locate the views, so each is cleared once held.
        this.emailField.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mErrorView = textView;
        textView.setTag(null);
        View hBar = (View) bindings[6];
        this.mHBar = hBar;
        hBar.setTag(null);
        this.nickField.setTag(null);
        this.passwordField.setTag(null);
        this.rePasswordField.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(view);
        // Indices map in onClick to 1 OLD_PASSWORD, 2 PASSWORD, 3 RE_PASSWORD and 4 EMAIL.
        // executeBindings gives emailField index 4, nickField 2, passwordField 3 and
        // rePasswordField 1.
        this.mEmailWatcher = new ClickListener(this, 4);
        this.mPasswordWatcher = new ClickListener(this, 2);
        this.mOldPasswordWatcher = new ClickListener(this, 1);
        this.mRePasswordWatcher = new ClickListener(this, 3);
        // Leaves only bit 4 set, so the first pass runs every branch, including watcher
        // attachment.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside every mask tested later (5, 7, 6 and 4), so assigning it alone
            // still refreshes everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Routes a text-change index to clearError for one field type. Any other index, or a null view
     * model, does nothing. Clearing here does not mark this binding dirty itself.
     */
    @Override
    public final void onClick(int index) {
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index == 4) {
                        ChatChannel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.clearError(ChatChannel.FormFieldType.EMAIL);
                        }
                    }
                } else {
                    ChatChannel viewModel2 = this.viewModel;
                    if (viewModel2 != null) {
                        viewModel2.clearError(ChatChannel.FormFieldType.RE_PASSWORD);
                    }
                }
            } else {
                ChatChannel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.clearError(ChatChannel.FormFieldType.PASSWORD);
                }
            }
        } else {
            ChatChannel viewModel4 = this.viewModel;
            if (viewModel4 != null) {
                viewModel4.clearError(ChatChannel.FormFieldType.OLD_PASSWORD);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains; executeBindings resets the mask to 0.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    // Applies the pending changes to the views.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter firing during the pass leaves its bit
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatChannel viewModel = this.viewModel;
        boolean contrast = this.contrast;
        // Bits 1 or 4 recompute the message. Example: a null view model gives a null message and
        // visibility 8, so the error view is hidden.
        long viewModelFlags = dirtyFlags & 5L;
        String errorMessage;
        int errorVisibility;
        if (viewModelFlags != 0L) {
            boolean hasError;
            if (viewModel != null) {
                errorMessage = viewModel.message;
                hasError = viewModel.hasMessage();
            } else {
                errorMessage = null;
                hasError = false;
            }
            if (viewModelFlags != 0L) {
                dirtyFlags |= hasError ? 17179869184L : 8589934592L;
            }
            // 0 = View.VISIBLE, 8 = View.GONE
            errorVisibility = hasError ? 0 : 8;
        } else {
            // Placeholders never written, because the final error-view step tests the same mask 5.
            errorVisibility = 0;
            errorMessage = null;
        }
        // Mask 7 includes bit 1, so a view-model change alone also enters here and can set the
        // field bits that choose error backgrounds.
        long contrastFlags = dirtyFlags & 7L;
        int emailTextColor;
        Drawable emailCursor;
        int nickTextColor;
        Drawable nickCursor;
        int passwordTextColor;
        Drawable passwordCursor;
        int rePasswordTextColor;
        Drawable rePasswordCursor;
        int hBarColor;
        int submitTint;
        if (contrastFlags != 0L) {
            if (contrastFlags != 0L) {
                // With contrast off, this sets 0x8, 0x80, 0x80000 and 0x20000000, the four bits
                // tested below to compute error backgrounds. With contrast on, it sets none of
                // them, so those checks are skipped.
                dirtyFlags |= contrast ? 0x40100110L : 0x20080088L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= contrast ? 1447689277504L : 723844638752L;
            }
            // Colours and cursors depend only on contrast, so they are computed just for bits 2 or
            // 4. For bit 1 alone they stay placeholders and the colour step below is skipped.
            if ((dirtyFlags & 6L) != 0L) {
                submitTint = contrast ? ViewDataBinding.getColorFromResource(this.submitButton, pl.obsalix.czateria.R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.submitButton, pl.obsalix.czateria.R.color.colorWhite);
                nickCursor = contrast ? DrawableUtils.getDrawable(this.nickField.getContext(), pl.obsalix.czateria.R.drawable.edittext_cursor_contrast) : DrawableUtils.getDrawable(this.nickField.getContext(), pl.obsalix.czateria.R.drawable.edittext_cursor);
                emailCursor = contrast ? DrawableUtils.getDrawable(this.emailField.getContext(), pl.obsalix.czateria.R.drawable.edittext_cursor_contrast) : DrawableUtils.getDrawable(this.emailField.getContext(), pl.obsalix.czateria.R.drawable.edittext_cursor);
                emailTextColor = contrast ? ViewDataBinding.getColorFromResource(this.emailField, pl.obsalix.czateria.R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.emailField, pl.obsalix.czateria.R.color.colorLoginText);
                rePasswordCursor = contrast ? DrawableUtils.getDrawable(this.rePasswordField.getContext(), pl.obsalix.czateria.R.drawable.edittext_cursor_contrast) : DrawableUtils.getDrawable(this.rePasswordField.getContext(), pl.obsalix.czateria.R.drawable.edittext_cursor);
                nickTextColor = contrast ? ViewDataBinding.getColorFromResource(this.nickField, pl.obsalix.czateria.R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.nickField, pl.obsalix.czateria.R.color.colorLoginText);
                passwordTextColor = contrast ? ViewDataBinding.getColorFromResource(this.passwordField, pl.obsalix.czateria.R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.passwordField, pl.obsalix.czateria.R.color.colorLoginText);
                hBarColor = ViewDataBinding.getColorFromResource(this.mHBar, contrast ? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorHBarBackground);
                passwordCursor = DrawableUtils.getDrawable(this.passwordField.getContext(), contrast ? pl.obsalix.czateria.R.drawable.edittext_cursor_contrast : pl.obsalix.czateria.R.drawable.edittext_cursor);
                rePasswordTextColor = ViewDataBinding.getColorFromResource(this.rePasswordField, contrast ? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorLoginText);
            } else {
                rePasswordCursor = null;
                passwordCursor = null;
                rePasswordTextColor = 0;
                submitTint = 0;
                nickTextColor = 0;
                passwordTextColor = 0;
                nickCursor = null;
                emailCursor = null;
                hBarColor = 0;
                emailTextColor = 0;
            }
        } else {
            rePasswordCursor = null;
            passwordCursor = null;
            rePasswordTextColor = 0;
            submitTint = 0;
            nickTextColor = 0;
            passwordTextColor = 0;
            nickCursor = null;
            emailCursor = null;
            hBarColor = 0;
            emailTextColor = 0;
        }
        Drawable emailBackground;
        Drawable nickBackground;
        Drawable passwordBackground;
        Drawable rePasswordBackground;
        // Entered only when contrast is off and bit 1, 2 or 4 is dirty, since only then were the
        // field bits set above.
        if ((dirtyFlags & 0x20080088L) != 0L) {
            // Example: with contrast off and an EMAIL error reported, emailField gets the error
            // background. A null view model counts as no error.
            long emailFlags = dirtyFlags & 0x80L;
            if (emailFlags != 0L) {
                boolean emailError = viewModel != null ? viewModel.hasError(ChatChannel.FormFieldType.EMAIL) : false;
                if (emailFlags != 0L) {
                    dirtyFlags |= emailError ? 1024L : 512L;
                }
                emailBackground = DrawableUtils.getDrawable(this.emailField.getContext(), emailError ? pl.obsalix.czateria.R.drawable.edittext_error_background : pl.obsalix.czateria.R.drawable.edittext_background);
            } else {
                emailBackground = null;
            }
            // Bit 0x8 picks rePasswordField's background from the OLD_PASSWORD error, the type its
            // watcher with index 1 clears.
            long oldPasswordFlags = dirtyFlags & 8L;
            if (oldPasswordFlags != 0L) {
                boolean oldPasswordError = viewModel != null ? viewModel.hasError(ChatChannel.FormFieldType.OLD_PASSWORD) : false;
                if (oldPasswordFlags != 0L) {
                    dirtyFlags |= oldPasswordError ? 262144L : 131072L;
                }
                rePasswordBackground = DrawableUtils.getDrawable(this.rePasswordField.getContext(), oldPasswordError ? pl.obsalix.czateria.R.drawable.edittext_error_background : pl.obsalix.czateria.R.drawable.edittext_background);
            } else {
                rePasswordBackground = null;
            }
            // Bit 0x20000000 picks nickField's background from the PASSWORD error, matching its
            // watcher with index 2.
            long passwordFlags = dirtyFlags & 0x20000000L;
            if (passwordFlags != 0L) {
                boolean passwordError = viewModel != null ? viewModel.hasError(ChatChannel.FormFieldType.PASSWORD) : false;
                if (passwordFlags != 0L) {
                    dirtyFlags |= passwordError ? 67108864L : 33554432L;
                }
                nickBackground = DrawableUtils.getDrawable(this.nickField.getContext(), passwordError ? pl.obsalix.czateria.R.drawable.edittext_error_background : pl.obsalix.czateria.R.drawable.edittext_background);
            } else {
                nickBackground = null;
            }
            // Bit 0x80000 picks passwordField's background from the RE_PASSWORD error, matching
            // its watcher with index 3.
            long rePasswordFlags = dirtyFlags & 0x80000L;
            if (rePasswordFlags != 0L) {
                boolean rePasswordError = viewModel != null ? viewModel.hasError(ChatChannel.FormFieldType.RE_PASSWORD) : false;
                if (rePasswordFlags != 0L) {
                    dirtyFlags |= rePasswordError ? 4194304L : 2097152L;
                }
                passwordBackground = DrawableUtils.getDrawable(this.passwordField.getContext(), rePasswordError ? pl.obsalix.czateria.R.drawable.edittext_error_background : pl.obsalix.czateria.R.drawable.edittext_background);
            } else {
                passwordBackground = null;
            }
        } else {
            passwordBackground = null;
            rePasswordBackground = null;
            emailBackground = null;
            nickBackground = null;
        }
        // With contrast on, every field gets the contrast background regardless of errors; with it
        // off, the error-based choice stays.
        if ((7L & dirtyFlags) != 0L) {
            rePasswordBackground = contrast ? DrawableUtils.getDrawable(this.rePasswordField.getContext(), pl.obsalix.czateria.R.drawable.edittext_background_contrast) : rePasswordBackground;
            emailBackground = contrast ? DrawableUtils.getDrawable(this.emailField.getContext(), pl.obsalix.czateria.R.drawable.edittext_background_contrast) : emailBackground;
            passwordBackground = contrast ? DrawableUtils.getDrawable(this.passwordField.getContext(), pl.obsalix.czateria.R.drawable.edittext_background_contrast) : passwordBackground;
            nickBackground = contrast ? DrawableUtils.getDrawable(this.nickField.getContext(), pl.obsalix.czateria.R.drawable.edittext_background_contrast) : nickBackground;
        } else {
            emailBackground = null;
            nickBackground = null;
            passwordBackground = null;
            rePasswordBackground = null;
        }
        // Backgrounds are written for any of bits 1, 2 or 4, so a setViewModel call alone
        // refreshes the error backgrounds.
        if ((dirtyFlags & 7L) != 0L) {
            this.emailField.setBackground(emailBackground);
            this.nickField.setBackground(nickBackground);
            this.passwordField.setBackground(passwordBackground);
            this.rePasswordField.setBackground(rePasswordBackground);
        }
        // Same mask 6 as the computation, so the placeholder zeros and nulls are never applied.
        if ((6L & dirtyFlags) != 0L) {
            this.emailField.setTextColor(emailTextColor);
            this.emailField.setHintTextColor(emailTextColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.mHBar, hBarColor);
            this.nickField.setTextColor(nickTextColor);
            this.nickField.setHintTextColor(nickTextColor);
            this.passwordField.setTextColor(passwordTextColor);
            this.passwordField.setHintTextColor(passwordTextColor);
            this.rePasswordField.setTextColor(rePasswordTextColor);
            this.rePasswordField.setHintTextColor(rePasswordTextColor);
            int sdkInt = ViewDataBinding.getBuildSdkInt();
            // setTextCursorDrawable exists from API 29; older devices keep the default cursors.
            if (sdkInt >= 29) {
                this.emailField.setTextCursorDrawable(emailCursor);
                this.nickField.setTextCursorDrawable(nickCursor);
                this.passwordField.setTextCursorDrawable(passwordCursor);
                this.rePasswordField.setTextCursorDrawable(rePasswordCursor);
            }
            // setBackgroundTintList needs API 21, so the button tint is skipped below it.
            if (sdkInt >= 21) {
                this.submitButton.setBackgroundTintList(ColorStateList.valueOf(submitTint));
            }
        }
        // Watchers are attached only on a full rebind. The pairing with fields matches the
        // background pairing above, so typing in a field clears the error its background shows.
        if ((4L & dirtyFlags) != 0L) {
            BindingAdapters.setAfterTextChanged(this.emailField, this.mEmailWatcher);
            BindingAdapters.setAfterTextChanged(this.nickField, this.mPasswordWatcher);
            BindingAdapters.setAfterTextChanged(this.passwordField, this.mRePasswordWatcher);
            BindingAdapters.setAfterTextChanged(this.rePasswordField, this.mOldPasswordWatcher);
        }
        // Same mask 5 as the message computation, so the error text and visibility are written
        // only when freshly derived.
        if ((5L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.mErrorView, errorMessage);
            this.mErrorView.setVisibility(errorVisibility);
        }
    }

    @Override
    public final void setContrast(boolean contrast) {
        this.contrast = contrast;
        synchronized (this) {
            // Bit 2 makes the next pass recompute colours, cursors and backgrounds.
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setViewModel(ChatChannel chatChannel) {
        this.viewModel = chatChannel;
        synchronized (this) {
            // Bit 1 refreshes the error text and, through mask 7, the field backgrounds, but not
            // the colours.
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
