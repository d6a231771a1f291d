/*
 * Shows the dialog's error text when the SimpleFormValidator field reports a message, and hides
 * the error view otherwise. Rebinding follows invalidateAll, which the constructor calls. This
 * class has no setter that raises bit 0x1, so the validator is read only during full
 * invalidations, and a change made later appears only after another invalidateAll.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class DialogFragmentAbuseInformationOnlyBindingImpl extends DialogFragmentAbuseInformationOnlyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.desc, 2);
        // The description and close button are found by id in slots 2 and 3. The error view in
        // slot 1 comes from its binding tag, which the constructor clears.
        sViewsWithIds.put(R.id.btn_close, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView errorView;

    public DialogFragmentAbuseInformationOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, error view, description and close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAbuseInformationOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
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
                // Bit 0x2 alone falls inside the 0x3 mask that executeBindings tests, so a full
                // invalidate always refreshes the error view.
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
            // The copy and reset happen in one locked step, so an invalidate that arrives during
            // binding sets a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String formValidatorMessage = null;
        // While this is null, the message stays null and hasMessage stays false, so the error view
        // ends up GONE and empty.
        pl.obsalix.czateria.comp.dialog.SimpleFormValidator formValidator = mFormValidator;
        int errorViewVISIBLEGONE = 0;
        boolean formValidatorHasMessage = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (formValidator != null) {
                    // read formValidator.message
                    formValidatorMessage = formValidator.message;
                    // read formValidator.hasMessage()
                    formValidatorHasMessage = formValidator.hasMessage();
                }
            // 0x8 and 0x4 only record whether the visible or the hidden branch was chosen;
            // visibility is taken from the boolean below.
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
            // For example, a validator with hasMessage() true shows its message. If a later full
            // rebind finds hasMessage() false, the view is hidden and its text is set to the
            // current message field.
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
