/*
 * Base binding for the information-only abuse dialog: a close button, a description text and a
 * protected SimpleFormValidator field. Unlike the other dialog bindings it declares no
 * setFormValidator, so the validator stays null unless other code assigns the field.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

public abstract class DialogFragmentAbuseInformationOnlyBinding extends ViewDataBinding {
  public final Button closeButton;

  public final TextView descriptionView;

  protected SimpleFormValidator mFormValidator;

  protected DialogFragmentAbuseInformationOnlyBinding(Object _bindingComponent, View _root,
      Button closeButton, TextView descriptionView) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.descriptionView = descriptionView;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
