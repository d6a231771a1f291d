/*
 * Holds one Button and one TextView of a layout as public final fields, set once by the subclass
 * constructor; with no layout variables, setVariable always returns false and onFieldChange never
 * asks for a rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentRegisterNickSuccessBinding extends ViewDataBinding {
  public final Button closeButton;

  public final TextView dialogDesc;

  protected DialogFragmentRegisterNickSuccessBinding(Object _bindingComponent, View _root,
      Button closeButton, TextView dialogDesc) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.dialogDesc = dialogDesc;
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
