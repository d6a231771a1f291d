/*
 * Holds a single TextView of one layout as a public final field set in the constructor; with no
 * variables declared, setVariable always returns false and onFieldChange never requests a rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoViewBinding extends ViewDataBinding {
  public final TextView textArea;

  protected InfoViewBinding(Object _bindingComponent, View _root,
      TextView textArea) {
    super(_bindingComponent, _root, 0);
    this.textArea = textArea;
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
