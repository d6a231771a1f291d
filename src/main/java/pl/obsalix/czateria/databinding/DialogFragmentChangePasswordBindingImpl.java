/*
 * Binds the change-password dialog to a SimpleFormValidator. setValidator stores the validator and
 * sets bit 0x1. executeBindings then gives each of the four fields an error or normal background
 * from hasError, and shows the validator's message in errorText or hides it. The first pass, from
 * invalidateAll's bit 0x2, also attaches one text watcher per field. Each watcher carries a source
 * id that onTextChanged maps back to the field's error type, so typing into a field clears just
 * that field's error. All pending work sits in one long under synchronized(this).
 */
package pl.obsalix.czateria.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.generated.callback.OnTextChanged;

public class DialogFragmentChangePasswordBindingImpl extends DialogFragmentChangePasswordBinding implements OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the save button has an id. Slots 0 to 5 (root, errorText and the four fields) are
        // found without ids.
        sViewsWithIds.put(R.id.save, 6);
    }
    private final LinearLayout rootLayout;
    private final TextView errorText;
    /**
     * The callback names do not follow their source ids or fields; the constructor sets the
     * pairing, for example mCallback8 carries id 4.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback8;
    private final TextViewBindingAdapter.OnTextChanged mCallback10;
    private final TextViewBindingAdapter.OnTextChanged mCallback9;
    private final TextViewBindingAdapter.OnTextChanged mCallback7;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public DialogFragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 7 slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: email 5, password 3, re-password 4, old password 2, save 6.
        super(bindingComponent, root
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (Button) bindings[6]
            );
        // Each id-less view is captured, then its tag is reset to null; this runs after super has
        // filled the four field references.
        this.emailField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText = (TextView) bindings[1];
        this.errorText.setTag(null);
        this.passwordField.setTag(null);
        this.rePasswordField.setTag(null);
        this.oldPasswordField.setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback8 = new OnTextChanged(this, 4);
        mCallback7 = new OnTextChanged(this, 1);
        mCallback9 = new OnTextChanged(this, 3);
        mCallback10 = new OnTextChanged(this, 2);
        // Schedules the first pass, the one that attaches all four watchers.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any earlier bits. Since 0x2 is inside the 0x3 mask, a
                // full invalidate both recomputes backgrounds and reattaches watchers.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setValidator(SimpleFormValidator Validator) {
        // The field is set before the dirty bit, so a pass that sees 0x1 reads this validator.
        this.validator = Validator;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the property id given, then schedules a binding
        // pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and zeroes the flags under the lock. A setValidator arriving mid-pass re-marks
        // the field and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String validatorMessage = null;
        boolean validatorHasMessage = false;
        boolean validatorEmail = false;
        Drawable validatorShowEmailPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = null;
        boolean validatorPassword = false;
        boolean validatorRePassword = false;
        int validatorHasMessageViewVISIBLEViewGONE = 0;
        boolean validatorOldPassword = false;
        SimpleFormValidator validator = this.validator;
        Drawable validatorShowPasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = null;
        Drawable validatorShowOldPasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = null;
        Drawable validatorShowRePasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = null;

        // Example: a validator with EMAIL and RE_PASSWORD errors and a message gives emailField
        // and rePasswordField the error background. passwordField and oldPasswordField get the
        // normal background, and errorText is VISIBLE with the message. A null validator leaves
        // every flag false: four normal backgrounds, null text and errorText GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                // Every read happens on the same local reference, so the message and all four
                // error states come from one validator.
                if (validator != null) {
                    // read validator.message
                    validatorMessage = validator.message;
                    // read validator.hasMessage()
                    validatorHasMessage = validator.hasMessage();
                    // read validator.hasError(EMAIL)
                    validatorEmail = validator.hasError(SimpleFormValidator.FormFieldType.EMAIL);
                    // read validator.hasError(PASSWORD)
                    validatorPassword = validator.hasError(SimpleFormValidator.FormFieldType.PASSWORD);
                    // read validator.hasError(RE_PASSWORD)
                    validatorRePassword = validator.hasError(SimpleFormValidator.FormFieldType.RE_PASSWORD);
                    // read validator.hasError(OLD_PASSWORD)
                    validatorOldPassword = validator.hasError(SimpleFormValidator.FormFieldType.OLD_PASSWORD);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(validatorEmail) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(validatorPassword) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(validatorOldPassword) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(validatorRePassword) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(validatorHasMessage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read validator.hasError(EMAIL) ? R.drawable.edittext_error_background : R.drawable.edittext_background
                validatorShowEmailPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = validatorEmail ? getDrawableFromResource(emailField, R.drawable.edittext_error_background) : getDrawableFromResource(emailField, R.drawable.edittext_background);
                // read validator.hasError(PASSWORD) ? R.drawable.edittext_error_background : R.drawable.edittext_background
                validatorShowPasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = validatorPassword ? getDrawableFromResource(passwordField, R.drawable.edittext_error_background) : getDrawableFromResource(passwordField, R.drawable.edittext_background);
                // read validator.hasError(OLD_PASSWORD) ? R.drawable.edittext_error_background : R.drawable.edittext_background
                validatorShowOldPasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = validatorOldPassword ? getDrawableFromResource(oldPasswordField, R.drawable.edittext_error_background) : getDrawableFromResource(oldPasswordField, R.drawable.edittext_background);
                // read validator.hasError(RE_PASSWORD) ? R.drawable.edittext_error_background : R.drawable.edittext_background
                validatorShowRePasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground = validatorRePassword ? getDrawableFromResource(rePasswordField, R.drawable.edittext_error_background) : getDrawableFromResource(rePasswordField, R.drawable.edittext_background);
                // read validator.hasMessage() ? View.VISIBLE : View.GONE
                validatorHasMessageViewVISIBLEViewGONE = validatorHasMessage ? View.VISIBLE : View.GONE;
        }
        // All six view writes use values computed above from the one validator snapshot, so
        // backgrounds and the message are updated together.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each field's drawable was loaded against that same field, choosing
            // edittext_error_background when its error type is set and edittext_background
            // otherwise.
            ViewBindingAdapter.setBackground(this.emailField, validatorShowEmailPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground);
            TextViewBindingAdapter.setText(this.errorText, validatorMessage);
            // GONE when hasMessage() is false, so the error line takes no layout space.
            this.errorText.setVisibility(validatorHasMessageViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.passwordField, validatorShowPasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground);
            ViewBindingAdapter.setBackground(this.rePasswordField, validatorShowRePasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground);
            ViewBindingAdapter.setBackground(this.oldPasswordField, validatorShowOldPasswordPlObsalixCzateriaRDrawableEdittextErrorBackgroundPlObsalixCzateriaRDrawableEdittextBackground);
        }
        // Watchers attach only on bit 0x2, so setValidator alone never adds a second set. Each
        // watcher reads this.validator on every change, so it follows a replaced validator.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each field gets the listener whose source id maps back to that same field's case.
            // Only the on-text-changed slot is filled.
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, this.mCallback8, null, null);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, this.mCallback10, null, null);
            TextViewBindingAdapter.setTextWatcher(this.rePasswordField, null, this.mCallback9, null, null);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordField, null, this.mCallback7, null, null);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId) {
        // each source id belongs to one field; clear that field's error
        switch (sourceId) {
            // Id 1 is mCallback7 on oldPasswordField, so typing there clears OLD_PASSWORD. Ids
            // outside 1 to 4 match no case and do nothing.
            case 1: {
                // localize variables for thread safety
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                SimpleFormValidator validator = this.validator;


                // The validator is read once into a local, so a concurrent setValidator cannot
                // replace it between this check and clearError. With none set, typing changes
                // nothing.
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    validator.clearError(SimpleFormValidator.FormFieldType.OLD_PASSWORD);
                }
                break;
            }
            // Id 2 is mCallback10 on passwordField, so typing there clears PASSWORD only.
            case 2: {
                // localize variables for thread safety
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                SimpleFormValidator validator = this.validator;


                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    validator.clearError(SimpleFormValidator.FormFieldType.PASSWORD);
                }
                break;
            }
            // Id 3 is mCallback9 on rePasswordField, so typing there clears RE_PASSWORD only.
            case 3: {
                // localize variables for thread safety
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                SimpleFormValidator validator = this.validator;


                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    validator.clearError(SimpleFormValidator.FormFieldType.RE_PASSWORD);
                }
                break;
            }
            // Id 4 is mCallback8 on emailField, so typing there clears EMAIL only.
            case 4: {
                // localize variables for thread safety
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                SimpleFormValidator validator = this.validator;


                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    validator.clearError(SimpleFormValidator.FormFieldType.EMAIL);
                }
                break;
            }
        }
    }
}
