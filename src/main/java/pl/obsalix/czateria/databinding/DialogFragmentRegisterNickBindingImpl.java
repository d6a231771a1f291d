/*
 * Drives the register-nick form from its SimpleFormValidator. executeBindings reads the
 * validator's per-field errors and message, paints each input with an error or normal background,
 * and shows the message text only when there is one. Three text watchers route edits through
 * _internalCallbackOnTextChanged to clear the matching field's error. invalidateAll sets the
 * full-rebind bit 0x2, the only bit that also installs the watchers; a pass with only bit 0x1
 * repaints but does not reinstall them. Access to mDirtyFlags is synchronized, so executeBindings
 * can take and reset it in one step.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class DialogFragmentRegisterNickBindingImpl extends DialogFragmentRegisterNickBinding implements pl.obsalix.czateria.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only go_next needs an id slot (5). Slots 1 to 4 are views found by their layout binding
        // tags: the message text, password, repeat password and email, as the constructor's casts
        // show.
        sViewsWithIds.put(R.id.go_next, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the validator's message; executeBindings sets its text and toggles it between VISIBLE
     * and GONE.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback11;
    /**
     * mCallback9 carries id 3 (email), mCallback10 id 1 (password) and mCallback11 id 2 (repeat
     * password); that id is what the switch in _internalCallbackOnTextChanged dispatches on.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback9;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback10;

    public DialogFragmentRegisterNickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, message at 1, password at 2, repeat password at 3, email at 4 and
        // the next button at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogFragmentRegisterNickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.emailInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordInput.setTag(null);
        this.rePasswordInput.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback11 = new pl.obsalix.czateria.generated.callback.OnTextChanged(this, 2);
        this.mCallback9 = new pl.obsalix.czateria.generated.callback.OnTextChanged(this, 3);
        this.mCallback10 = new pl.obsalix.czateria.generated.callback.OnTextChanged(this, 1);
        // Runs last so the callbacks above exist when the first executeBindings, seeing bit 0x2,
        // installs them as text watchers.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; because the 0x3 mask covers it, a full rebind also
                // recomputes every background and the message.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshots the flags and resets them under the lock, so a request arriving while the
        // views are updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean formValidatorHasMessage = false;
        // VISIBLE or GONE for mboundView1, derived from hasMessage; the long Drawable locals below
        // hold one chosen background per input.
        int formValidatorHasMessageGoneVisibleGone = 0;
        java.lang.String formValidatorMessage = null;
        boolean formValidatorHasEmailError = false;
        android.graphics.drawable.Drawable passwordInputandroidBackgroundFormValidatorHasPasswordErrorPasswordInputAndroidBackgroundDrawableEdittextErrorBackgroundPasswordInputAndroidBackgroundDrawableEdittextBackground = null;
        boolean formValidatorHasRePasswordError = false;
        android.graphics.drawable.Drawable rePasswordInputandroidBackgroundFormValidatorHasRePasswordErrorRePasswordInputAndroidBackgroundDrawableEdittextErrorBackgroundRePasswordInputAndroidBackgroundDrawableEdittextBackground = null;
        android.graphics.drawable.Drawable emailInputandroidBackgroundFormValidatorHasEmailErrorEmailInputAndroidBackgroundDrawableEdittextErrorBackgroundEmailInputAndroidBackgroundDrawableEdittextBackground = null;
        boolean formValidatorHasPasswordError = false;

        // A local copy is used for the whole pass, so every value comes from the same validator
        // reference.
        pl.obsalix.czateria.comp.dialog.SimpleFormValidator formValidator = mFormValidator;

        // Bit 0x1 or 0x2 means the validator-derived values must be recomputed. With a null
        // validator, the five locals keep their false/null defaults, giving normal backgrounds, a
        // GONE message and null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (formValidator != null) {
                    formValidatorHasEmailError = formValidator.hasError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.EMAIL);
                    formValidatorHasPasswordError = formValidator.hasError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.PASSWORD);
                    formValidatorHasRePasswordError = formValidator.hasError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.RE_PASSWORD);
                    formValidatorMessage = formValidator.message;
                    formValidatorHasMessage = formValidator.hasMessage();
                }
            // These branch bits go only into the local copy, not mDirtyFlags, so they never make
            // hasPendingBindings true.
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorHasEmailError) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorHasPasswordError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorHasRePasswordError) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorHasMessage) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // the message is shown only while the validator has one
            formValidatorHasMessageGoneVisibleGone = (formValidatorHasMessage) ? android.view.View.VISIBLE : android.view.View.GONE;
            // formValidator.hasError(PASSWORD) ? @drawable/edittext_error_background : @drawable/edittext_background
            passwordInputandroidBackgroundFormValidatorHasPasswordErrorPasswordInputAndroidBackgroundDrawableEdittextErrorBackgroundPasswordInputAndroidBackgroundDrawableEdittextBackground = formValidatorHasPasswordError ? getDrawableFromResource(passwordInput, R.drawable.edittext_error_background) : getDrawableFromResource(passwordInput, R.drawable.edittext_background);
            // formValidator.hasError(RE_PASSWORD) ? @drawable/edittext_error_background : @drawable/edittext_background
            rePasswordInputandroidBackgroundFormValidatorHasRePasswordErrorRePasswordInputAndroidBackgroundDrawableEdittextErrorBackgroundRePasswordInputAndroidBackgroundDrawableEdittextBackground = formValidatorHasRePasswordError ? getDrawableFromResource(rePasswordInput, R.drawable.edittext_error_background) : getDrawableFromResource(rePasswordInput, R.drawable.edittext_background);
            // formValidator.hasError(EMAIL) ? @drawable/edittext_error_background : @drawable/edittext_background
            emailInputandroidBackgroundFormValidatorHasEmailErrorEmailInputAndroidBackgroundDrawableEdittextErrorBackgroundEmailInputAndroidBackgroundDrawableEdittextBackground = formValidatorHasEmailError ? getDrawableFromResource(emailInput, R.drawable.edittext_error_background) : getDrawableFromResource(emailInput, R.drawable.edittext_background);
        }
        // Example: a validator with only an EMAIL error whose hasMessage() is true gives
        // emailInput the error background and both password fields the normal one, and makes
        // mboundView1 VISIBLE with the validator's message.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.emailInput, emailInputandroidBackgroundFormValidatorHasEmailErrorEmailInputAndroidBackgroundDrawableEdittextErrorBackgroundEmailInputAndroidBackgroundDrawableEdittextBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, formValidatorMessage);
            this.mboundView1.setVisibility(formValidatorHasMessageGoneVisibleGone);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passwordInput, passwordInputandroidBackgroundFormValidatorHasPasswordErrorPasswordInputAndroidBackgroundDrawableEdittextErrorBackgroundPasswordInputAndroidBackgroundDrawableEdittextBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rePasswordInput, rePasswordInputandroidBackgroundFormValidatorHasRePasswordErrorRePasswordInputAndroidBackgroundDrawableEdittextErrorBackgroundRePasswordInputAndroidBackgroundDrawableEdittextBackground);
        }
        // Watchers are installed only on a full rebind (0x2). Before-change, after-change and
        // attribute listeners are passed as null, so only on-text-changed events reach the
        // callbacks.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, mCallback9, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, mCallback10, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rePasswordInput, null, mCallback11, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int callbackArg_0) {
        // Receives the id each OnTextChanged callback was built with. Example: typing in
        // passwordInput arrives as 1 through mCallback10 and clears the PASSWORD error. An id
        // outside 1 to 3 matches no case and does nothing.
        boolean formValidatorJavaLangObjectNull = false;
        pl.obsalix.czateria.comp.dialog.SimpleFormValidator formValidator = mFormValidator;

        // editing a field clears the error shown for it
        switch(callbackArg_0) {
            case 1: {
                formValidator = mFormValidator;
                // With a null validator the edit is ignored.
                formValidatorJavaLangObjectNull = (formValidator) != (null);
                if (formValidatorJavaLangObjectNull) {
                    formValidator.clearError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.PASSWORD);
                }
                break;
            }
            case 2: {
                formValidator = mFormValidator;
                formValidatorJavaLangObjectNull = (formValidator) != (null);
                if (formValidatorJavaLangObjectNull) {
                    formValidator.clearError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.RE_PASSWORD);
                }
                break;
            }
            case 3: {
                formValidator = mFormValidator;
                formValidatorJavaLangObjectNull = (formValidator) != (null);
                if (formValidatorJavaLangObjectNull) {
                    formValidator.clearError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.EMAIL);
                }
                break;
            }
        }
    }

    /* dirty flags:
        0x1L: formValidator
        0x2L: full rebind
        0x4L / 0x8L: re-password error off / on
        0x10L / 0x20L: email error off / on
        0x40L / 0x80L: message hidden / shown
        0x100L / 0x200L: password error off / on
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
