/*
 * Binds the leave-comment form to a SimpleFormValidator. Inputs switch to error drawables for
 * fields the validator flags, and an error TextView shows the validator's message or is hidden.
 * Text watchers on both inputs call onTextChanged, which clears that field's error in the
 * validator. Bit 0x2 marks a new validator and 0x4 a full invalidate, which also installs the
 * watchers; bits 0x8 to 0x100 record which branch each check took. The included header is
 * invalidated and bound together with this binding.
 */
package pl.obsalix.czateria.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.generated.callback.OnTextChanged;

public class NavigatorLeaveCommentFragmentBindingImpl extends NavigatorLeaveCommentFragmentBinding implements OnTextChanged.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The header include sits under the form container (slot 1) and takes slot 5. Slots 2 to 4
    // hold the error text and the two inputs, which are not in the id map below.
    sIncludes.setIncludes(1, new String[] {"layer_header"}, new int[] {5}, new int[] {R.layout.layer_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_scroll, 6);
    sViewsWithIds.put(R.id.label, 7);
    sViewsWithIds.put(R.id.send, 8);
  }

  private final RelativeLayout root;
  private final TextView errorText;

  /**
   * Created once in the constructor; each keeps the source id that onTextChanged switches on.
   */
  private final TextViewBindingAdapter.OnTextChanged reasonTextWatcher;
  private final TextViewBindingAdapter.OnTextChanged emailTextWatcher;

  /**
   * -1 keeps the binding pending from creation; invalidateAll then replaces it with 0x4.
   */
  private long mDirtyFlags = -1;

  public NavigatorLeaveCommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private NavigatorLeaveCommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (EditText) bindings[3],
        (LinearLayout) bindings[1], (ScrollView) bindings[6],
        (EditText) bindings[4],
        (LayerHeaderBinding) bindings[5],
        (TextView) bindings[7], (Button) bindings[8]);
    this.reasonEditText.setTag(null);
    this.formLayout.setTag(null);
    this.emailEditText.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.errorText = (TextView) bindings[2];
    this.errorText.setTag(null);
    setRootTag(root);
    // listeners
    this.reasonTextWatcher = new OnTextChanged(this, 1);
    this.emailTextWatcher = new OnTextChanged(this, 2);
    invalidateAll();
  }

  // Marks every binding, including the included header, dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set, but executeBindings tests 0x6 (0x2 | 0x4), so a full invalidate also
        // refreshes the validator-driven views; 0x4 alone also re-installs the text watchers.
        mDirtyFlags = 0x4L;
    }
    layerHeader.invalidateAll();
    requestRebind();
  }

  // Reports whether this binding or the included header still has pending work.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layerHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setFormValidator(SimpleFormValidator formValidator) {
    this.formValidator = formValidator;
    synchronized(this) {
      // OR keeps bits already pending; for example, a 0x4 left from construction survives, so the
      // watchers are still installed on the next pass.
      mDirtyFlags |= 0x2L;
    }
    // propagate the property change to observers
    notifyPropertyChanged(8);
    // The new validator is only read when the scheduled rebind runs; nothing is restyled at this
    // point.
    super.requestRebind();
  }

  // Applies field backgrounds and the error message from the validator, and wires the text watchers once.
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so every check in this pass uses the same validator even if the
    // setter runs concurrently.
    SimpleFormValidator formValidator = this.formValidator;
    Drawable emailBackground = null;
    // It becomes GONE only when the validator reports no message.
    int errorTextVisibility = View.VISIBLE;
    String formValidatorMessage;
    Drawable reasonBackground;

    // 0x6 matches either a new validator (0x2) or a full invalidate (0x4).
    if ((dirtyFlags & 0x6L) != 0) {
      boolean formValidatorInEmailError;
      boolean formValidatorInReasonError;
      boolean formValidatorHasMessage;
      // A null validator means no errors and no message: normal backgrounds and a hidden error
      // text.
      if (formValidator != null) {
        formValidatorInEmailError = formValidator.hasError(SimpleFormValidator.FormFieldType.EMAIL);
        formValidatorInReasonError = formValidator.hasError(SimpleFormValidator.FormFieldType.REASON);
        formValidatorMessage = formValidator.message;
        formValidatorHasMessage = formValidator.hasMessage();
      } else {
        formValidatorMessage = null;
        formValidatorHasMessage = false;
        formValidatorInEmailError = false;
        formValidatorInReasonError = false;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        // Branch bits: email error 0x10 or normal 0x8, reason error 0x40 or normal 0x20, message
        // 0x100 or none 0x80.
        dirtyFlags |= formValidatorInEmailError ? 0x10L : 0x8L;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        dirtyFlags |= formValidatorInReasonError ? 0x40L : 0x20L;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        dirtyFlags |= formValidatorHasMessage ? 0x100L : 0x80L;
      }
      // Example: if hasError(EMAIL) is true and hasError(REASON) is false, email gets
      // edittext_error_background and reason keeps edittext_multiline_background.
      emailBackground = getDrawableFromResource(emailEditText, formValidatorInEmailError ? R.drawable.edittext_error_background : R.drawable.edittext_background);
      reasonBackground = getDrawableFromResource(reasonEditText,
          formValidatorInReasonError ? R.drawable.edittext_multiline_error_background : R.drawable.edittext_multiline_background);
      // With a message, errorText stays VISIBLE and shows formValidator.message.
      if (!formValidatorHasMessage) {
        errorTextVisibility = View.GONE;
      }
    } else {
      // These defaults are never applied, because the same 0x6 test guards the setters below.
      reasonBackground = null;
      formValidatorMessage = null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ViewBindingAdapter.setBackground(this.reasonEditText, reasonBackground);
        ViewBindingAdapter.setBackground(this.emailEditText, emailBackground);
        TextViewBindingAdapter.setText(this.errorText, formValidatorMessage);
        this.errorText.setVisibility(errorTextVisibility);
    }
    // Watchers are attached only on a full invalidate, so setting a new validator does not
    // re-register them. onTextChanged reads this.formValidator when text changes, so the current
    // validator is the one cleared.
    if ((dirtyFlags & 0x4L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.reasonEditText, null, reasonTextWatcher, null, null);
        TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, emailTextWatcher, null, null);
    }
    // Header bindings run on every pass, whatever this binding's flags are.
    executeBindingsOn(layerHeader);
  }

  // Clears the error of the field whose text changed.
  @Override
  public final void onTextChanged(int sourceId) {
    // A local copy makes the null check and the call use the same validator.
    SimpleFormValidator formValidator = this.formValidator;
    // Any other source id does nothing.
    switch(sourceId) {
      case 1: {
        if (formValidator != null) {
          // Only the validator's state is changed; this method requests no rebind, so backgrounds
          // update on the next binding pass.
          formValidator.clearError(SimpleFormValidator.FormFieldType.REASON);
        }
        break;
      }
      case 2: {
        if (formValidator != null) {
          // Source id 2 comes from the email watcher.
          formValidator.clearError(SimpleFormValidator.FormFieldType.EMAIL);
        }
        break;
      }
    }
  }
}
