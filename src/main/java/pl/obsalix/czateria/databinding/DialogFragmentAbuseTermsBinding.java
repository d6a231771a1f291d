/*
 * Base binding for the abuse-terms dialog: an accept CheckBox inside a ConstraintLayout container,
 * OK and cancel buttons, a description text and a protected SimpleFormValidator. It declares no
 * setter for the validator and setVariable accepts no variable, so the field changes only when
 * code assigns it directly.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

public abstract class DialogFragmentAbuseTermsBinding extends ViewDataBinding {
  public final CheckBox acceptCheckBox;

  public final Button cancelButton;

  public final Button okButton;

  public final TextView descriptionView;

  public final ConstraintLayout guestAcceptContainer;

  protected SimpleFormValidator mFormValidator;

  protected DialogFragmentAbuseTermsBinding(Object _bindingComponent, View _root,
      CheckBox acceptCheckBox, Button cancelButton, Button okButton, TextView descriptionView,
      ConstraintLayout guestAcceptContainer) {
    super(_bindingComponent, _root, 0);
    this.acceptCheckBox = acceptCheckBox;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.descriptionView = descriptionView;
    this.guestAcceptContainer = guestAcceptContainer;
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
