/*
 * Abstract binding for the settings dialog layout that exposes a radio group and a save button.
 * With no layout variables, setVariable refuses everything and field changes never trigger a
 * rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentSettingBinding extends ViewDataBinding {
    /**
     * Starts empty in the shown code; SettingAppThemeModeFragment adds its radio buttons at
     * runtime.
     */
    public final RadioGroup radioGroup;
    public final Button saveButton;

    public DialogFragmentSettingBinding(Object obj, View view, RadioGroup rg, Button btn_save) {
        super(obj, view, 0);
        this.radioGroup = rg;
        this.saveButton = btn_save;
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
