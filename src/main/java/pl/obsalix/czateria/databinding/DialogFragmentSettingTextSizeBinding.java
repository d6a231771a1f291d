/*
 * Exposes an IndicatorSeekBar and a Button of one layout as public final fields, assigned once in
 * the constructor. No variables are declared: setVariable returns false for every id and
 * onFieldChange never triggers a rebind, so all view setup happens in calling code.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;

public abstract class DialogFragmentSettingTextSizeBinding extends ViewDataBinding {
  public final IndicatorSeekBar seekBar;

  public final Button saveButton;

  protected DialogFragmentSettingTextSizeBinding(Object _bindingComponent, View _root,
      IndicatorSeekBar seekBar, Button saveButton) {
    super(_bindingComponent, _root, 0);
    this.seekBar = seekBar;
    this.saveButton = saveButton;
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
