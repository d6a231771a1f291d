/*
 * Binds a reason-input dialog layout to a SimpleFormValidator. setFormValidator stores the
 * validator and marks bit 0x1 dirty. executeBindings later copies the validator's message, the
 * message's visibility and the REASON error state onto the views. The first binding pass is
 * triggered by bit 0x2 from invalidateAll. That pass also attaches a text watcher to
 * reasonEditText, and the watcher's onTextChanged clears the REASON error on whichever validator
 * is current. All pending work lives in one long guarded by synchronized(this), which
 * executeBindings snapshots and zeroes before reading anything.
 */
package pl.obsalix.czateria.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.generated.callback.OnTextChanged;
import pl.obsalix.czateria.view.NoPasteEditText;

public class DialogFragmentBadBehaviourBindingImpl extends DialogFragmentBadBehaviourBinding implements OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 3 to 6 come from ids. Slots 0 to
     * 2 (root, reasonText, reasonEditText) are found without ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.spinner, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
    }
    private final LinearLayout rootLayout;
    private final TextView reasonText;
    /**
     * Created once in the constructor with source id 1. It is attached to reasonEditText only on a
     * pass that carries bit 0x2.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback7;
    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public DialogFragmentBadBehaviourBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 7 slots, matching indexes 0 to 6 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFragmentBadBehaviourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (NoPasteEditText) bindings[2]
            , (Spinner) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and the two id-less views are captured in fields, then their tags are reset to
        // null.
        this.rootLayout.setTag(null);
        this.reasonText = (TextView) bindings[1];
        this.reasonText.setTag(null);
        this.reasonEditText.setTag(null);
        // Links the root view back to this binding, so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new OnTextChanged(this, 1);
        // Schedules the first binding pass, which is the pass that installs the watcher.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because 0x2 lies inside the 0x3 mask, a full invalidate
                // still recomputes the validator state and also reattaches the watcher.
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
    public final void setFormValidator(SimpleFormValidator FormValidator) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 reads the
        // new validator.
        this.mFormValidator = FormValidator;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // The rebind is requested after the lock is released; the pass itself reads mFormValidator
        // again.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Snapshot-and-clear under the lock. A change arriving during this pass sets bits in the
        // field again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String formValidatorMessage = null;
        boolean formValidatorHasMessage = false;
        boolean formValidatorReason = false;
        int formValidatorHasMessageViewVISIBLEViewGONE = 0;
        SimpleFormValidator formValidator = mFormValidator;
        Drawable reasonEditTextAndroidDrawableDrawableResourceRIdEdittextMultilineErrorBackgroundFormValidatorShowReasonPlObsalixCzateriaRDrawableEdittextMultilineErrorBackgroundPlObsalixCzateriaRDrawableEdittextMultilineBackground = null;

        // Runs for either bit: a replaced validator or a full invalidate. With a null validator
        // the defaults stand: message null, hasMessage false so reasonText becomes GONE, and
        // REASON false so the normal background is chosen.
        if ((dirtyFlags & 0x3L) != 0) {



                if (formValidator != null) {
                    // read formValidator.message
                    formValidatorMessage = formValidator.message;
                    // read formValidator.hasMessage()
                    formValidatorHasMessage = formValidator.hasMessage();
                    // read formValidator.hasError(REASON)
                    formValidatorReason = formValidator.hasError(SimpleFormValidator.FormFieldType.REASON);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(formValidatorReason) {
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


                // read formValidator.hasMessage() ? View.VISIBLE : View.GONE
                formValidatorHasMessageViewVISIBLEViewGONE = formValidatorHasMessage ? View.VISIBLE : View.GONE;
                // read formValidator.hasError(REASON) ? R.drawable.edittext_multiline_error_background : R.drawable.edittext_multiline_background
                reasonEditTextAndroidDrawableDrawableResourceRIdEdittextMultilineErrorBackgroundFormValidatorShowReasonPlObsalixCzateriaRDrawableEdittextMultilineErrorBackgroundPlObsalixCzateriaRDrawableEdittextMultilineBackground = formValidatorReason ? getDrawableFromResource(reasonEditText, R.drawable.edittext_multiline_error_background) : getDrawableFromResource(reasonEditText, R.drawable.edittext_multiline_background);
        }
        // All three view writes use values taken from the one validator read at the top of this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.reasonText, formValidatorMessage);
            this.reasonText.setVisibility(formValidatorHasMessageViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.reasonEditText, reasonEditTextAndroidDrawableDrawableResourceRIdEdittextMultilineErrorBackgroundFormValidatorShowReasonPlObsalixCzateriaRDrawableEdittextMultilineErrorBackgroundPlObsalixCzateriaRDrawableEdittextMultilineBackground);
        }
        // Only bit 0x2 attaches the watcher, so setFormValidator alone never re-adds it. The
        // watcher reads mFormValidator on each change, so it still follows a later validator.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the on-text-changed slot is filled; the before, after and attribute-change
            // slots stay null.
            TextViewBindingAdapter.setTextWatcher(this.reasonEditText, null, this.mCallback7, null, null);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId) {
        // localize variables for thread safety
        // formValidator != null
        boolean formValidatorJavaLangObjectNull = false;
        // formValidator
        SimpleFormValidator formValidator = mFormValidator;


        // mFormValidator is read once into a local, so a concurrent setFormValidator cannot swap
        // it between this check and the clearError call.
        formValidatorJavaLangObjectNull = (formValidator) != (null);
        // With no validator set, typing into reasonEditText does nothing here.
        if (formValidatorJavaLangObjectNull) {




            formValidator.clearError(SimpleFormValidator.FormFieldType.REASON);
        }
    }
}
