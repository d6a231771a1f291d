/*
 * Abstract base holding a single title TextView with no variables. It accepts no variable id and
 * reports no field change, so nothing here schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
    // views
    public final TextView titleView;


    public TextViewBinding(DataBindingComponent bindingComponent, View root
        , TextView titleView
        ) {
        // The 0 registers no observed fields.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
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
