/*
 * Shows the terms dialog's error text while the SimpleFormValidator field reports a message, and
 * hides the error view otherwise. The constructor calls invalidateAll, which sets bit 0x2 and
 * requests a rebind. No setter here raises bit 0x1, so the validator is read only during full
 * invalidations. The checkbox, its container, the buttons and the description are only located,
 * never written.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class DialogFragmentAbuseTermsBindingImpl extends DialogFragmentAbuseTermsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.guest_accept_container, 3);
        sViewsWithIds.put(R.id.abuse_terms_accept, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
        // Ids map the description, container, checkbox, OK and cancel to slots 2 to 6. The error
        // view reaches slot 1 through its binding tag.
        sViewsWithIds.put(R.id.btn_cancel, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView errorView;

    public DialogFragmentAbuseTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: root, error view, description, container, checkbox, OK and cancel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAbuseTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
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
                // Because 0x2 falls inside the 0x3 mask, every full invalidate rereads the
                // validator.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset under one lock, so an invalidate racing with binding is
            // not dropped.
            mDirtyFlags = 0;
        }
        java.lang.String formValidatorMessage = null;
        // While this is null, the error view is GONE with null text.
        pl.obsalix.czateria.comp.dialog.SimpleFormValidator formValidator = mFormValidator;
        boolean formValidatorHasMessage = false;
        int errorViewVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (formValidator != null) {
                    // read formValidator.message
                    formValidatorMessage = formValidator.message;
                    // read formValidator.hasMessage()
                    formValidatorHasMessage = formValidator.hasMessage();
                }
            // 0x8 and 0x4 only note which visibility branch applies; the visibility comes from the
            // boolean.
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
            // For example, hasMessage() true shows the validator's message, and hasMessage() false
            // sets whatever message holds but hides the view.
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
