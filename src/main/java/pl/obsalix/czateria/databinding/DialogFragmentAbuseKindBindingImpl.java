/*
 * Mirrors a SimpleFormValidator's message into the abuse-kind dialog's error view, which is
 * visible only while the validator reports a message. setFormValidator stores the validator, sets
 * dirty bit 0x1, notifies property id 8 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings swaps the flags out under the lock and, when either bit is set, reads message
 * and hasMessage once, then applies the text and then the visibility. The spinner, buttons and
 * description are only located, never written.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

public class DialogFragmentAbuseKindBindingImpl extends DialogFragmentAbuseKindBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.spinner_abuse_kind, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
        // Ids map the description, spinner, OK and cancel to slots 2 to 5. The error view reaches
        // slot 1 through its binding tag.
        sViewsWithIds.put(R.id.btn_cancel, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView errorView;

    public DialogFragmentAbuseKindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: root, error view, description, spinner, OK and cancel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAbuseKindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorView = (android.widget.TextView) bindings[1];
        this.errorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The constructor calls this, so the first rebind runs even before any validator
                // is set.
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
        // Listeners for property id 8 are notified before the rebind is queued.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared together under the lock, so a setter call made while
            // binding runs sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String formValidatorMessage = null;
        int errorViewVISIBLEGONE = 0;
        boolean formValidatorHasMessage = false;
        // A null validator yields a null message and hasMessage false, which hides the error view.
        pl.obsalix.czateria.comp.dialog.SimpleFormValidator formValidator = mFormValidator;
        if ((dirtyFlags & 0x3L) != 0) {

                if (formValidator != null) {
                    // read formValidator.message
                    formValidatorMessage = formValidator.message;
                    // read formValidator.hasMessage()
                    formValidatorHasMessage = formValidator.hasMessage();
                }
            // 0x8 and 0x4 only mark which visibility branch was taken; nothing below tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorHasMessage) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
            }
                if (formValidatorHasMessage) {
                    // read VISIBLE
                    errorViewVISIBLEGONE = View.VISIBLE;
                } else {
                    // read GONE
                    errorViewVISIBLEGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setFormValidator with a validator whose hasMessage() is true, the
            // view shows that message and becomes VISIBLE. Setting a validator whose hasMessage()
            // is false hides the view again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorView, formValidatorMessage);
            this.errorView.setVisibility(errorViewVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formValidator
        flag 1 (0x2L): null
        flag 2 (0x4L): errorViewVISIBLEGONE == GONE
        flag 3 (0x8L): errorViewVISIBLEGONE == VISIBLE
    flag mapping end*/
}
