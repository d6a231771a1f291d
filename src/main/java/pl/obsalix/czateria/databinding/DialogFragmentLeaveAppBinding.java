/*
 * Exposes the yes and no buttons of the leave-app dialog as final fields set by the subclass
 * constructor. With no variables or observed fields, setVariable and onFieldChange return false
 * for every input.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentLeaveAppBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNo;
    @NonNull
    public final Button btnYes;

    protected DialogFragmentLeaveAppBinding(Object _bindingComponent, View _root, Button btnNo, Button btnYes) {
        super(_bindingComponent, _root, 0);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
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
