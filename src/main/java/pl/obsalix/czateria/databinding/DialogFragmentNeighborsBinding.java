/*
 * Gives the neighbors dialog's maybe-later and turn-on buttons as final fields, filled by the
 * subclass constructor from the inflated layout. The dialog binds no variables, so setVariable
 * rejects every id and onFieldChange never asks for a rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentNeighborsBinding extends ViewDataBinding {

    @NonNull
    public final Button btnMaybeLater;
    @NonNull
    public final Button btnTurnOn;

    protected DialogFragmentNeighborsBinding(Object _bindingComponent, View _root, Button btnMaybeLater, Button btnTurnOn) {
        super(_bindingComponent, _root, 0);
        this.btnMaybeLater = btnMaybeLater;
        this.btnTurnOn = btnTurnOn;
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
