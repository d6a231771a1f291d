/*
 * Keeps the abuse dialog's error text, error visibility and reason-field background in step with a
 * SimpleFormValidator, and clears the reason error when the reason text changes. setFormValidator
 * sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings reads the validator once when
 * either bit is set and applies the three view updates, but attaches the text listener only when
 * 0x2 is set. Each text change calls onTextChanged, which calls clearError on the current
 * validator. That method requests no rebind, so the views change only on the next setFormValidator
 * or invalidateAll.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.generated.callback.OnTextChanged;

public class DialogFragmentAbuseBindingImpl extends DialogFragmentAbuseBinding implements OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The description and the buttons are found by id in slots 3 to 5. The error view (slot 1)
        // and the reason field (slot 2) come from binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.desc, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView errorView;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged onTextChangedAndroid;

    public DialogFragmentAbuseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: root, error view, reason field, description, OK and cancel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAbuseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (pl.obsalix.czateria.view.NoPasteEditText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorView = (android.widget.TextView) bindings[1];
        this.errorView.setTag(null);
        this.reasonEditText.setTag(null);
        setRootTag(root);
        // listeners
        this.onTextChangedAndroid = new OnTextChanged(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 attaches the text watcher, so the listener is wired by a full
                // invalidate, including the one the constructor runs.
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
    public final void setFormValidator(SimpleFormValidator formValidator) {
        this.mFormValidator = formValidator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setFormValidator call made
            // during binding starts a new pass rather than being wiped.
            mDirtyFlags = 0;
        }
        // A null validator leaves hasError false, message null and hasMessage false, so the error
        // view is hidden with no text and the reason field gets the normal background.
        pl.obsalix.czateria.comp.dialog.SimpleFormValidator formValidator = mFormValidator;
        boolean formValidatorHasErrorReason = false;
        java.lang.String formValidatorMessage = null;
        android.graphics.drawable.Drawable reasonEditTextAndroidDrawableReasonDrawableIdBoolean = null;
        int errorViewVISIBLEGONE = 0;
        boolean formValidatorHasMessage = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (formValidator != null) {
                    // read formValidator.hasError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.REASON)
                    formValidatorHasErrorReason = formValidator.hasError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.REASON);
                    // read formValidator.message
                    formValidatorMessage = formValidator.message;
                    // read formValidator.hasMessage()
                    formValidatorHasMessage = formValidator.hasMessage();
                }
            // Bits 0x4 to 0x20 only record which branch each condition took; the views are set
            // directly from the booleans.
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorHasErrorReason) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorHasMessage) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
            }
                // For example, a validator with hasMessage() true and hasError(REASON) true shows
                // the error view and puts the error background on the reason field.
                if (formValidatorHasMessage) {
                    // read VISIBLE
                    errorViewVISIBLEGONE = View.VISIBLE;
                } else {
                    // read GONE
                    errorViewVISIBLEGONE = View.GONE;
                }
                // error background when the reason field has an error, normal background otherwise
                reasonEditTextAndroidDrawableReasonDrawableIdBoolean = getDrawableFromResource(reasonEditText, formValidatorHasErrorReason ? R.drawable.edittext_multiline_error_background : R.drawable.edittext_multiline_background);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is written even when the view is hidden, so a null message clears any stale
            // error text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorView, formValidatorMessage);
            this.errorView.setVisibility(errorViewVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reasonEditText, reasonEditTextAndroidDrawableReasonDrawableIdBoolean);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Null before-change, after-change and two-way listeners leave only onTextChanged
            // hooked up.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonEditText, null, onTextChangedAndroid, null, null);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId) {
        // The field is read at the moment of each edit, so the validator cleared is whichever one
        // is current. With none set, editing does nothing.
        pl.obsalix.czateria.comp.dialog.SimpleFormValidator formValidator = mFormValidator;
        // formValidator != null
        boolean formValidatorJavaLangObjectNull = false;



        formValidatorJavaLangObjectNull = (formValidator) != (null);
        if (formValidatorJavaLangObjectNull) {


            formValidator.clearError(pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType.REASON);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formValidator
        flag 1 (0x2L): null
        flag 2 (0x4L): formValidator.hasMessage() ? VISIBLE : GONE == GONE
        flag 3 (0x8L): formValidator.hasMessage() ? VISIBLE : GONE == VISIBLE
        flag 4 (0x10L): formValidator.hasError(REASON) == false
        flag 5 (0x20L): formValidator.hasError(REASON) == true
    flag mapping end*/
}
