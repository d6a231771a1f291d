/*
 * Binds the login form to an AccountViewModel and a high-contrast flag. The setters store their
 * value, set dirty bit 1 or 2 and request a rebind, and invalidateAll sets bit 4. executeBindings
 * reads and clears the bits under the lock, then derives the status text and visibility from the
 * state, colors and cursors from the contrast flag, and field backgrounds from both. Each group is
 * applied only when its source bits changed. On a full rebind two ClickListener callbacks are
 * attached to the text fields, and they route edits to onClick, which clears that field's error in
 * the state.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.AccountViewModel;
import adapters.BindingAdapters;
import callback.ClickListener;
import pl.obsalix.czateria.R;
import util.DrawableUtils;

public final class LoginFormContentBinding extends LoginFormBinding3
        implements ClickListener.ClickHandler {
    public final View captchaHbar;
    public final TextView errorLabel;
    /**
     * This callback has id 1 and is attached to the login field; onClick maps id 1 to clearing the
     * LOGIN error.
     */
    public final ClickListener mcallback4;
    /**
     * This callback has id 2 and is attached to the password field; onClick maps id 2 to clearing
     * the PASSWORD error.
     */
    public final ClickListener mcallback5;
    /**
     * Starts at -1 and becomes 4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final TextView statusText;

    public LoginFormContentBinding(DataBindingComponent bindingComponent, View view) {
        // The 8 slots hold 0 the root layout, 1 the error label, 2 the status text, 3 the login
        // field, 4 the password field, 5 the captcha bar, 6 the captcha button and 7 the captcha
        // frame, which comes from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private LoginFormContentBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (FrameLayout) objArr[7], (Button) objArr[6], (EditText) objArr[3],
                (EditText) objArr[4]);
        this.captchaBtn.setTag(null);
        this.login.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.errorLabel = (TextView) objArr[1];
        this.errorLabel.setTag(null);
        this.statusText = (TextView) objArr[2];
        this.statusText.setTag(null);
        this.captchaHbar = (View) objArr[5];
        this.captchaHbar.setTag(null);
        this.password.setTag(null);
        setRootTag(view);
        // Both callbacks are built before invalidateAll queues the first pass, and that pass
        // attaches them to the fields because it carries bit 4.
        this.mcallback5 = new ClickListener(this, 2);
        this.mcallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The captcha frame has an ID but no binding tag, so it is mapped by ID into slot 7. Being
     * static, the map is filled when the class loads, before any constructor reads it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inject_captcha, 7);
    }

    /**
     * Source 1 clears the LOGIN error and source 2 clears the PASSWORD error. Any other id, or a
     * null state, leaves everything unchanged.
     */
    @Override
    public final void onClick(int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                AccountViewModel state = this.loginState;
                if (state != null) {
                    state.clearFieldError(AccountViewModel.LoginField.PASSWORD);
                    return;
                }
            }
            return;
        }
        AccountViewModel currentState = this.loginState;
        if (currentState != null) {
            currentState.clearFieldError(AccountViewModel.LoginField.LOGIN);
        }
    }

    // Dirty bits: 1 = login state, 2 = high contrast, 4 = initial full binding.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AccountViewModel state = this.loginState;
        boolean contrast = this.highContrast;
        // A state change or a full rebind re-reads the message and whether the status is
        // STATUS_SUCCESS. A null state gives no message and counts as not successful.
        long stateChanged = dirtyFlags & 5L;
        String message;
        int statusVisibility;
        if (stateChanged != 0L) {
            boolean success;
            if (state != null) {
                message = state.message;
                success = state.status == AccountViewModel.LoginStatus.STATUS_SUCCESS;
            } else {
                message = null;
                success = false;
            }
            if (stateChanged != 0L) {
                dirtyFlags |= success ? 4194304L : 2097152L;
            }
            // the status line is hidden once the login succeeded
            statusVisibility = success ? View.GONE : View.VISIBLE;
        } else {
            statusVisibility = View.VISIBLE;
            message = null;
        }
        Drawable loginCursor;
        int loginTextColor;
        int errorLabelColor;
        int passwordTextColor;
        int captchaBtnColor;
        Drawable passwordCursor;
        int hbarColor;
        // Only the normal-contrast branch adds bits 0x200 and 0x8000, so the error-background step
        // below runs only when contrast is off. In high contrast neither bit is added and that
        // step is skipped.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= contrast ? 84939088L : 42469544L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= contrast ? 0x10400L : 0x8200L;
            }
        }
        // Text colors, hint colors and cursors depend only on the contrast flag, so they are
        // recomputed on bit 2 or a full rebind. With contrast on, both fields, the error label,
        // the captcha button and the captcha bar all become yellow.
        if ((dirtyFlags & 6L) != 0L) {
            loginCursor = contrast
                    ? DrawableUtils.getDrawable(this.login.getContext(), R.drawable.edittext_cursor_contrast)
                    : DrawableUtils.getDrawable(this.login.getContext(), R.drawable.edittext_cursor);
            loginTextColor = contrast ? getColorFromResource(this.login, R.color.colorYellow) : getColorFromResource(this.login, R.color.colorLoginText);
            errorLabelColor = contrast ? getColorFromResource(this.errorLabel, R.color.colorYellow)
                    : getColorFromResource(this.errorLabel, R.color.colorWhite);
            passwordTextColor = contrast ? getColorFromResource(this.password, R.color.colorYellow)
                    : getColorFromResource(this.password, R.color.colorLoginText);
            captchaBtnColor = contrast ? getColorFromResource(this.captchaBtn, R.color.colorYellow)
                    : getColorFromResource(this.captchaBtn, R.color.colorWhite);
            passwordCursor = contrast
                    ? DrawableUtils.getDrawable(this.password.getContext(), R.drawable.edittext_cursor_contrast)
                    : DrawableUtils.getDrawable(this.password.getContext(), R.drawable.edittext_cursor);
            hbarColor = contrast ? getColorFromResource(this.captchaHbar, R.color.colorYellow)
                    : getColorFromResource(this.captchaHbar, R.color.colorHBarBackground);
        } else {
            passwordCursor = null;
            loginCursor = null;
            passwordTextColor = 0;
            hbarColor = 0;
            loginTextColor = 0;
            captchaBtnColor = 0;
            errorLabelColor = 0;
        }
        Drawable loginBackground;
        Drawable passwordBackground;
        // A field gets the error background when state.errors contains that field, and the normal
        // background otherwise. A null state counts as having no errors.
        if ((dirtyFlags & 0x8200L) != 0L) {
            long loginErrorFlag = 0x200L & dirtyFlags;
            if (loginErrorFlag != 0L) {
                boolean contains;
                if (state != null) {
                    contains = state.errors.contains(AccountViewModel.LoginField.LOGIN);
                } else {
                    contains = false;
                }
                dirtyFlags = loginErrorFlag != 0L ? dirtyFlags | (contains ? 262144L : 131072L) : dirtyFlags;
                loginBackground = DrawableUtils.getDrawable(this.login.getContext(),
                        contains ? R.drawable.edittext_error_background : R.drawable.edittext_background);
            } else {
                loginBackground = null;
            }
            long passwordErrorFlag = dirtyFlags & 0x8000L;
            if (passwordErrorFlag != 0L) {
                boolean contains;
                if (state != null) {
                    contains = state.errors.contains(AccountViewModel.LoginField.PASSWORD);
                } else {
                    contains = false;
                }
                if (passwordErrorFlag != 0L) {
                    dirtyFlags |= contains ? 16384L : 8192L;
                }
                passwordBackground = DrawableUtils.getDrawable(this.password.getContext(),
                        contains ? R.drawable.edittext_error_background : R.drawable.edittext_background);
            } else {
                passwordBackground = null;
            }
        } else {
            passwordBackground = null;
            loginBackground = null;
        }
        // Backgrounds refresh on any of bits 1, 2 or 4, so a new state re-checks the errors. High
        // contrast gives both fields the contrast background whatever the errors are. For example,
        // with contrast off and only LOGIN in errors, the login field gets the error background
        // and the password field the normal one.
        long backgroundsChanged = dirtyFlags & 7L;
        Drawable passwordShownBackground;
        if (backgroundsChanged != 0L) {
            if (contrast) {
                loginBackground = DrawableUtils.getDrawable(this.login.getContext(),
                        R.drawable.edittext_background_contrast);
            }
            passwordShownBackground = contrast
                    ? DrawableUtils.getDrawable(this.password.getContext(), R.drawable.edittext_background_contrast)
                    : passwordBackground;
        } else {
            passwordShownBackground = null;
            loginBackground = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The tint needs API 21 and setTextCursorDrawable needs API 29. Below those levels the
            // button tint or the cursors stay as they were, but text and hint colors always
            // update, and the hint uses the same color as the text.
            int sdkInt = ViewDataBinding.getBuildSdkInt();
            if (sdkInt >= 21) {
                this.captchaBtn.setBackgroundTintList(ColorStateList.valueOf(captchaBtnColor));
            }
            this.login.setTextColor(loginTextColor);
            this.login.setHintTextColor(loginTextColor);
            this.errorLabel.setTextColor(errorLabelColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.captchaHbar, hbarColor);
            this.password.setTextColor(passwordTextColor);
            this.password.setHintTextColor(passwordTextColor);
            if (sdkInt >= 29) {
                this.login.setTextCursorDrawable(loginCursor);
                this.password.setTextCursorDrawable(passwordCursor);
            }
        }
        if (backgroundsChanged != 0L) {
            this.login.setBackground(loginBackground);
            this.password.setBackground(passwordShownBackground);
        }
        // Text-change callbacks are attached only on a full rebind (bit 4), not on every state or
        // contrast change.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.setAfterTextChanged(this.login, this.mcallback4);
            BindingAdapters.setAfterTextChanged(this.password, this.mcallback5);
        }
        // The status line follows the state. For a null state the text is set to null and the line
        // stays visible.
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(this.statusText, message);
            this.statusText.setVisibility(statusVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Here bit 4 is the full-rebind bit, because bits 1 and 2 belong to the two variables.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setHighContrast(boolean highContrast) {
        this.highContrast = highContrast;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setLoginState(AccountViewModel loginState) {
        // The state reference is stored before bit 1 is set, so the scheduled pass reads the
        // message, status and errors from this object.
        this.loginState = loginState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
