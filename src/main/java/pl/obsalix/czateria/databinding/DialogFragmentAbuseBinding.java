/*
 * Base binding for the abuse-report dialog with a free-text reason. It exposes OK and cancel
 * buttons, a description text and a NoPasteEditText for the reason, plus the SimpleFormValidator
 * whose state drives the error display. Subclasses implement setFormValidator, and no getter is
 * declared, so the validator is read only from the protected field.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.view.NoPasteEditText;

public abstract class DialogFragmentAbuseBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button okButton;

  public final TextView descriptionView;

  public final NoPasteEditText reasonEditText;

  protected SimpleFormValidator mFormValidator;

  protected DialogFragmentAbuseBinding(Object _bindingComponent, View _root, Button cancelButton,
      Button okButton, TextView descriptionView, NoPasteEditText reasonEditText) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.descriptionView = descriptionView;
    this.reasonEditText = reasonEditText;
  }

  public abstract void setFormValidator(SimpleFormValidator formValidator);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
