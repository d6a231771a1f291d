/*
 * Holds a Button and a TextView of one layout as public final fields set once by the constructor;
 * because the layout binds no variables, setVariable returns false for any id and onFieldChange
 * never requests a rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentTooManyOpenedRoomsOrPrivsBinding extends ViewDataBinding {
  public final Button okButton;

  public final TextView dialogDesc;

  protected DialogFragmentTooManyOpenedRoomsOrPrivsBinding(Object _bindingComponent, View _root,
      Button okButton, TextView dialogDesc) {
    super(_bindingComponent, _root, 0);
    this.okButton = okButton;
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
