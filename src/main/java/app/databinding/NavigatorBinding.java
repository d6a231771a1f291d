/*
 * Abstract holder for a navigator layout made of seven included menu-item bindings, item1 to
 * item7, plus a selected flag that subclasses apply through setSelected. No variables or
 * observables are bound here, because setVariable and onFieldChange both return false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NavigatorBinding extends ViewDataBinding {
    public final BaseMoreMenuBinding item1;
    public final BaseMoreMenuBinding item2;
    public final BaseMoreMenuBinding item3;
    public final BaseMoreMenuBinding item4;
    public final BaseMoreMenuBinding item5;
    public final BaseMoreMenuBinding item6;
    public final BaseMoreMenuBinding item7;

    /**
     * Only stored here; turning it into view state is left to the subclass's setSelected and
     * executeBindings.
     */
    public boolean selected;

    public abstract void setSelected(boolean z);

    public NavigatorBinding(
            DataBindingComponent dataBindingComponent,
            View viewRoot,
            BaseMoreMenuBinding item1,
            BaseMoreMenuBinding item2,
            BaseMoreMenuBinding item3,
            BaseMoreMenuBinding item4,
            BaseMoreMenuBinding item5,
            BaseMoreMenuBinding item6,
            BaseMoreMenuBinding item7
    ) {
        // Seven local field slots are reserved, and onFieldChange ignores any change reported on
        // them.
        super(dataBindingComponent, viewRoot, 7);
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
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
