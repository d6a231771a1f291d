/*
 * Base binding for the abuse-kind dialog: OK and cancel buttons, a description text, a Spinner for
 * the kind and a SimpleFormValidator whose state the subclass shows. Subclasses implement
 * setFormValidator so that storing a validator also schedules a rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

public abstract class DialogFragmentAbuseKindBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button okButton;

  public final TextView descriptionView;

  public final Spinner kindSpinner;

  protected SimpleFormValidator mFormValidator;

  protected DialogFragmentAbuseKindBinding(Object _bindingComponent, View _root, Button cancelButton,
      Button okButton, TextView descriptionView, Spinner kindSpinner) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.descriptionView = descriptionView;
    this.kindSpinner = kindSpinner;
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
