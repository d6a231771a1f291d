/*
 * Holds the register-block dialog's confirm button and description text as final fields assigned
 * by the subclass constructor. Having no variables or observables, it returns false from
 * setVariable for every id and from onFieldChange for every change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentRegisterBlockBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView descText;

    protected DialogFragmentRegisterBlockBinding(Object _bindingComponent, View _root, Button btnConfirm, TextView descText) {
        super(_bindingComponent, _root, 0);
        this.btnConfirm = btnConfirm;
        this.descText = descText;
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
