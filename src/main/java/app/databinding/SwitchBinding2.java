/*
 * Abstract binding for a row container and a SwitchCompat, with a checked flag that subclasses
 * apply in setChecked. Generic variable setting and field observation are both disabled.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBinding2 extends ViewDataBinding {

    public final LinearLayout container;
    public final SwitchCompat toggle;

    public boolean checked;

    public SwitchBinding2(DataBindingComponent bindingComponent, View root, LinearLayout container, SwitchCompat toggle) {
        super(bindingComponent, root, 0);

        this.container = container;
        this.toggle = toggle;
    }

    public abstract void setChecked(boolean checked);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
