/*
 * Abstract binding for the information-only dialog layout that exposes its close button and
 * description text. With no layout variables, setVariable rejects every variable and field changes
 * never cause a rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentBadBehaviorInformationOnlyBinding extends ViewDataBinding {
    public final Button closeButton;
    public final TextView desc;

    public DialogFragmentBadBehaviorInformationOnlyBinding(Object obj, View v, Button btn, TextView desc) {
        // Zero observable fields are tracked.
        super(obj, v, 0);
        this.closeButton = btn;
        this.desc = desc;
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
