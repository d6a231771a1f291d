/*
 * Pairs two included BaseMoreMenuBinding toggles, left and right, with an active flag whose setter
 * a subclass supplies; both overrides return false, so no variable is set by id and no field
 * change is handled here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualToggleBaseBinding extends ViewDataBinding {
    public boolean active;
    public final BaseMoreMenuBinding leftToggle;
    public final BaseMoreMenuBinding rightToggle;

    public abstract void setActive(boolean active);

    public DualToggleBaseBinding(DataBindingComponent bindingComponent, View view, BaseMoreMenuBinding leftToggle, BaseMoreMenuBinding rightToggle) {
        // Reserves two observed-field slots in ViewDataBinding.
        super(bindingComponent, view, 2);
        this.leftToggle = leftToggle;
        this.rightToggle = rightToggle;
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
