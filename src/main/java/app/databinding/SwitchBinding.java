/*
 * Abstract base holding a LinearLayout and a SwitchCompat with no variables. setVariable and
 * onFieldChange both return false, so it never binds data by itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBinding extends ViewDataBinding {
    // views
    public final LinearLayout root;
    public final SwitchCompat toggleSwitch;


    public SwitchBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout root2
        , SwitchCompat toggleSwitch
        ) {
        super(bindingComponent, root, 0);
        // The root argument is the binding's root view, while root2 is the layout kept in the
        // field named root; the two may be different objects.
        this.root = root2;
        this.toggleSwitch = toggleSwitch;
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
