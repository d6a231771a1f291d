/*
 * Exposes the last-room-close confirmation dialog's primary and secondary buttons as public final
 * fields for callers to wire up. The binding declares no variables and observes no fields, so both
 * overrides return false.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentConfirmLastRoomCloseBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    protected DialogFragmentConfirmLastRoomCloseBinding(Object _bindingComponent, View _root, Button primaryButton, Button secondaryButton) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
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
