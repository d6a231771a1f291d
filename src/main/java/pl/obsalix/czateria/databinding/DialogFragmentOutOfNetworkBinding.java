/*
 * Keeps the out-of-network dialog's OK button and description text as final fields assigned once
 * by the subclass constructor. No variables are declared: setVariable returns false for every id
 * and onFieldChange never requests a rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentOutOfNetworkBinding extends ViewDataBinding {

    @NonNull
    public final Button btnOk;
    @NonNull
    public final TextView dialogDesc;

    protected DialogFragmentOutOfNetworkBinding(Object _bindingComponent, View _root, Button btnOk, TextView dialogDesc) {
        super(_bindingComponent, _root, 0);
        this.btnOk = btnOk;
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
