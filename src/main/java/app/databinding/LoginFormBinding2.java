/*
 * Binds a login-style form to an AccountViewModel and a contrast flag: it shows the model's
 * message, hides it after a successful login, gives fields an error background and recolors every
 * element for contrast mode. setViewModel, setContrast and invalidateAll set bits 1, 2 and 4 of
 * mDirtyFlags and request a rebind; executeBindings takes those bits under the lock and updates
 * only the view groups they select. The terms checkbox state is read during each pass and switches
 * passwordInput to an inactive look. mCallback3 wraps this binding as its handler, and onClick
 * clears the model's LOGIN error.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.imagepipeline.nativecode.a_2;

import util.DrawableUtils;
import pl.obsalix.czateria.R;
import callback.ClickListener;
import viewmodel.AccountViewModel;
import adapters.BindingAdapters;

public final class LoginFormBinding2 extends RegistrationFormBinding implements ClickListener.ClickHandler {
    /**
     * Slots 12 to 14 are found by id and slots 0 to 11 by binding tag, so mapBindings is asked for
     * 15 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 marks a model change, 2 a contrast change, 4 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final View mboundView10;
    public final TextView mboundView2;
    /**
     * Created with source id 1; onClick ignores the id.
     */
    public final ClickListener mCallback3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guest_nick_random_container, 12);
        sViewsWithIds.put(R.id.guest_accept_container, 13);
        sViewsWithIds.put(R.id.guest_info_container, 14);
    }

    public LoginFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private LoginFormBinding2(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // Slot order must match the superclass parameter order or a cast fails or the wrong view
        // is bound.
        super(bindingComponent, root, (AppCompatImageView) boundViews[9], (EditText) boundViews[5], (CheckBox) boundViews[6], (ConstraintLayout) boundViews[13], (NestedScrollView) boundViews[14], (TextView) boundViews[7], (TextView) boundViews[8], (CheckBox) boundViews[4], (ConstraintLayout) boundViews[12], (Button) boundViews[11], (EditText) boundViews[3]);
        this.logoView.setTag((Object) null);
        this.emailInput.setTag((Object) null);
        this.rememberCheckBox.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.termsCheckBox.setTag((Object) null);
        this.submitButton.setTag((Object) null);
        this.passwordInput.setTag((Object) null);
        ((LinearLayout) boundViews[0]).setTag((Object) null);
        TextView textView = (TextView) boundViews[1];
        this.mboundView1 = textView;
        textView.setTag((Object) null);
        this.mboundView10 = (View) boundViews[10];
        this.mboundView10.setTag((Object) null);
        TextView textView2 = (TextView) boundViews[2];
        this.mboundView2 = textView2;
        textView2.setTag((Object) null);
        setRootTag(root);
        // Assigned before invalidateAll so it exists when the first pass hands it to
        // BindingAdapters.
        this.mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // callback.ClickListener.ClickHandler
    public final void onClick(int sourceId) {
        // A local copy means the null check and the call see the same model even if setViewModel
        // runs meanwhile.
        AccountViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.clearFieldError(AccountViewModel.LoginField.LOGIN);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into locals so the whole pass uses one model and one contrast value.
        AccountViewModel viewModel = this.viewModel;
        boolean contrast = this.contrast;
        // Mask 5 is model change or full invalidation. Example: a contrast-only change gives flags
        // 2, and 2 & 5 = 0, so the message is left alone.
        long viewModelDirty = dirtyFlags & 5L;
        String mViewModelMessage;
        int messageVisibility;
        if (viewModelDirty != 0L) {
            boolean mViewModelStatusSTATUSSUCCESS;
            // With no model the message text is null and the status counts as unsuccessful, so the
            // message view stays visible.
            if (viewModel != null) {
                mViewModelMessage = viewModel.message;
                mViewModelStatusSTATUSSUCCESS = viewModel.status == AccountViewModel.LoginStatus.STATUS_SUCCESS;
            } else {
                mViewModelMessage = null;
                mViewModelStatusSTATUSSUCCESS = false;
            }
            if (viewModelDirty != 0L) {
                if (mViewModelStatusSTATUSSUCCESS) {
                    // Only bits above value 4 are added here, so the masks 5, 6 and 7 tested later
                    // keep their meaning.
                    dirtyFlags |= 17179869184L;
                } else {
                    dirtyFlags |= 8589934592L;
                }
            }
            // the message is hidden (GONE) once the login succeeded
            if (mViewModelStatusSTATUSSUCCESS) {
                messageVisibility = 8;
            } else {
                messageVisibility = 0;
            }
        } else {
            messageVisibility = 0;
            mViewModelMessage = null;
        }
        long allDirty = dirtyFlags & 7L;
        if (allDirty != 0L) {
            if (allDirty != 0L) {
                // The checkbox is read directly; checking it sets no bit here, so its effect shows
                // on the next pass started by a setter or invalidateAll.
                if (this.termsCheckBox.isChecked()) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if (this.termsCheckBox.isChecked()) {
                dirtyFlags |= 68719476736L;
            } else {
                dirtyFlags |= 34359738368L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (contrast) {
                    dirtyFlags |= 280251946064L;
                } else {
                    dirtyFlags |= 140125973032L;
                }
            }
            // 0x800000 is set above only when terms are unchecked; with contrast off it adds
            // 0x20000, which enables the LOGIN error check for passwordInput.
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (contrast) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // With contrast off any cause adds 0x2000000, which enables the BIRTH_DATE error check
            // for emailInput.
            if ((dirtyFlags & 7L) != 0L) {
                if (contrast) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        Drawable cursorDrawable;
        int rememberColor;
        int termsColor;
        int headerColor;
        int passwordColor;
        int subtitleColor;
        int dividerColor;
        int titleColor;
        int submitColor;
        int logoColor;
        int emailColor;
        // Colors and the cursor are resolved only under mask 6, so a model-only change keeps the
        // current colors.
        if (allDirty != 0L && (dirtyFlags & 6L) != 0L) {
            if (contrast) {
                cursorDrawable = DrawableUtils.getDrawable(this.passwordInput.getContext(), R.drawable.edittext_cursor_contrast);
            } else {
                cursorDrawable = DrawableUtils.getDrawable(this.passwordInput.getContext(), R.drawable.edittext_cursor);
            }
            if (contrast) {
                rememberColor = ViewDataBinding.getColorFromResource(this.rememberCheckBox, R.color.colorYellow);
            } else {
                rememberColor = ViewDataBinding.getColorFromResource(this.rememberCheckBox, R.color.colorWhite);
            }
            if (contrast) {
                termsColor = ViewDataBinding.getColorFromResource(this.termsCheckBox, R.color.colorYellow);
            } else {
                termsColor = ViewDataBinding.getColorFromResource(this.termsCheckBox, R.color.colorWhite);
            }
            if (contrast) {
                headerColor = ViewDataBinding.getColorFromResource(this.mboundView1, R.color.colorYellow);
            } else {
                headerColor = ViewDataBinding.getColorFromResource(this.mboundView1, R.color.colorWhite);
            }
            // Contrast wins with colorYellow; otherwise checked terms give colorLoginInactiveText
            // and unchecked give colorLoginText. Example: contrast false, box checked, so text and
            // hint use the inactive color.
            if (contrast) {
                passwordColor = ViewDataBinding.getColorFromResource(this.passwordInput, R.color.colorYellow);
            } else if (this.termsCheckBox.isChecked()) {
                passwordColor = ViewDataBinding.getColorFromResource(this.passwordInput, R.color.colorLoginInactiveText);
            } else {
                passwordColor = ViewDataBinding.getColorFromResource(this.passwordInput, R.color.colorLoginText);
            }
            if (contrast) {
                subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorYellow);
            } else {
                subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorWhite);
            }
            if (contrast) {
                dividerColor = ViewDataBinding.getColorFromResource(this.mboundView10, R.color.colorYellow);
            } else {
                dividerColor = ViewDataBinding.getColorFromResource(this.mboundView10, R.color.colorHBarBackground);
            }
            if (contrast) {
                titleColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.colorYellow);
            } else {
                titleColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.colorWhite);
            }
            if (contrast) {
                submitColor = ViewDataBinding.getColorFromResource(this.submitButton, R.color.colorYellow);
            } else {
                submitColor = ViewDataBinding.getColorFromResource(this.submitButton, R.color.colorWhite);
            }
            if (contrast) {
                logoColor = ViewDataBinding.getColorFromResource(this.logoView, R.color.colorYellow);
            } else {
                logoColor = ViewDataBinding.getColorFromResource(this.logoView, R.color.colorWhite);
            }
            if (contrast) {
                emailColor = ViewDataBinding.getColorFromResource(this.emailInput, R.color.colorYellow);
            } else {
                emailColor = ViewDataBinding.getColorFromResource(this.emailInput, R.color.colorLoginText);
            }
        } else {
            // None of these defaults is applied, because the color block below tests the same mask
            // 6.
            emailColor = 0;
            cursorDrawable = null;
            titleColor = 0;
            rememberColor = 0;
            termsColor = 0;
            headerColor = 0;
            dividerColor = 0;
            passwordColor = 0;
            subtitleColor = 0;
            logoColor = 0;
            submitColor = 0;
        }
        Drawable birthDateBackground;
        Drawable loginBackground;
        // Error backgrounds are computed only with contrast off; a null model counts as having no
        // errors.
        if ((dirtyFlags & 0x2020000L) != 0L) {
            long birthDateDirty = dirtyFlags & 0x2000000L;
            if (birthDateDirty != 0L) {
                boolean birthDateInvalid;
                if (viewModel != null) {
                    birthDateInvalid = viewModel.errors.contains(AccountViewModel.LoginField.BIRTH_DATE);
                } else {
                    birthDateInvalid = false;
                }
                if (birthDateDirty != 0L) {
                    if (birthDateInvalid) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                if (birthDateInvalid) {
                    birthDateBackground = DrawableUtils.getDrawable(this.emailInput.getContext(), R.drawable.edittext_error_background);
                } else {
                    birthDateBackground = DrawableUtils.getDrawable(this.emailInput.getContext(), R.drawable.edittext_background);
                }
            } else {
                birthDateBackground = null;
            }
            long loginDirty = dirtyFlags & 0x20000L;
            if (loginDirty != 0L) {
                boolean loginInvalid;
                if (viewModel != null) {
                    loginInvalid = viewModel.errors.contains(AccountViewModel.LoginField.LOGIN);
                } else {
                    loginInvalid = false;
                }
                if (loginDirty != 0L) {
                    if (loginInvalid) {
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 134217728L;
                    }
                }
                if (loginInvalid) {
                    loginBackground = DrawableUtils.getDrawable(this.passwordInput.getContext(), R.drawable.edittext_error_background);
                } else {
                    loginBackground = DrawableUtils.getDrawable(this.passwordInput.getContext(), R.drawable.edittext_background);
                }
            } else {
                loginBackground = null;
            }
        } else {
            loginBackground = null;
            birthDateBackground = null;
        }
        Drawable passwordBackground;
        // passwordInput background: contrast gives the contrast drawable, otherwise the LOGIN
        // error or normal background; checked terms override this below. Example: contrast true,
        // box unchecked gives edittext_background_contrast.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (contrast) {
                passwordBackground = DrawableUtils.getDrawable(this.passwordInput.getContext(), R.drawable.edittext_background_contrast);
            } else {
                passwordBackground = loginBackground;
            }
        } else {
            passwordBackground = null;
        }
        boolean backgroundsDirty = (dirtyFlags & 7L) != 0L;
        Drawable emailBackground;
        // emailInput background: contrast gives the contrast drawable, otherwise the BIRTH_DATE
        // error or normal one.
        if (backgroundsDirty) {
            if (contrast) {
                emailBackground = DrawableUtils.getDrawable(this.emailInput.getContext(), R.drawable.edittext_background_contrast);
            } else {
                emailBackground = birthDateBackground;
            }
        } else {
            emailBackground = null;
        }
        if (backgroundsDirty) {
            // Replaces the earlier choice, so checked terms win even in contrast mode.
            if (this.termsCheckBox.isChecked()) {
                passwordBackground = DrawableUtils.getDrawable(this.passwordInput.getContext(), R.drawable.edittext_inactive_background);
            }
        } else {
            passwordBackground = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Tint lists need API 21 and setTextCursorDrawable needs API 29; older builds still
            // get the text colors.
            int sdkInt = ViewDataBinding.getBuildSdkInt();
            if (sdkInt >= 21) {
                this.logoView.setImageTintList(ColorStateList.valueOf(logoColor));
                this.rememberCheckBox.setButtonTintList(ColorStateList.valueOf(rememberColor));
                this.termsCheckBox.setButtonTintList(ColorStateList.valueOf(termsColor));
                this.submitButton.setBackgroundTintList(ColorStateList.valueOf(submitColor));
            }
            this.emailInput.setTextColor(emailColor);
            // Each input's hint uses the same color as its text.
            this.emailInput.setHintTextColor(emailColor);
            this.rememberCheckBox.setTextColor(rememberColor);
            this.rememberCheckBox.setLinkTextColor(rememberColor);
            this.titleView.setLinkTextColor(titleColor);
            this.titleView.setTextColor(titleColor);
            this.subtitleView.setLinkTextColor(subtitleColor);
            this.subtitleView.setTextColor(subtitleColor);
            this.termsCheckBox.setLinkTextColor(termsColor);
            this.termsCheckBox.setTextColor(termsColor);
            this.passwordInput.setTextColor(passwordColor);
            this.passwordInput.setHintTextColor(passwordColor);
            this.mboundView1.setTextColor(headerColor);
            // The divider color is passed to a_2.i.
            a_2.i(this.mboundView10, dividerColor);
            if (sdkInt >= 29) {
                this.passwordInput.setTextCursorDrawable(cursorDrawable);
            }
        }
        if (backgroundsDirty) {
            // Applied on any cause, including a model-only change, so error backgrounds follow the
            // model even when colors are not recomputed.
            this.emailInput.setBackground(emailBackground);
            this.passwordInput.setBackground(passwordBackground);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // The listener is attached only on a full invalidation, not on each model or contrast
            // change.
            BindingAdapters.setAfterTextChanged(this.passwordInput, this.mCallback3);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Text and visibility are updated together so a hidden message never shows stale text
            // on reappearing.
            BindingAdapters.setText(this.mboundView2, mViewModelMessage);
            this.mboundView2.setVisibility(messageVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit value 4 lies in masks 5, 6 and 7, so every group rebinds.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setContrast(boolean contrast) {
        // The field is written before the flag so the pass that consumes it sees the new value.
        this.contrast = contrast;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setViewModel(AccountViewModel viewModel) {
        // Same order as setContrast: field first, then bit 1, so the next pass reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
