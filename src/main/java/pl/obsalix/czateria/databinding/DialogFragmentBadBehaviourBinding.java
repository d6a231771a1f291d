/*
 * Base binding for the bad-behaviour report dialog. It combines a kind Spinner and a
 * NoPasteEditText for the reason with OK and cancel buttons, a description text and a
 * SimpleFormValidator. Subclasses implement setFormValidator. The view fields are final and are
 * set once in the constructor from views the subclass has already located.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.view.NoPasteEditText;

public abstract class DialogFragmentBadBehaviourBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button okButton;

  public final TextView descriptionView;

  public final NoPasteEditText reasonEditText;

  public final Spinner kindSpinner;

  protected SimpleFormValidator mFormValidator;

  protected DialogFragmentBadBehaviourBinding(Object _bindingComponent, View _root,
      Button cancelButton, Button okButton, TextView descriptionView,
      NoPasteEditText reasonEditText, Spinner kindSpinner) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.descriptionView = descriptionView;
    this.reasonEditText = reasonEditText;
    this.kindSpinner = kindSpinner;
  }

  public abstract void setFormValidator(SimpleFormValidator formValidator);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field-change event ever triggers a rebind.
        return false;
    }
}
