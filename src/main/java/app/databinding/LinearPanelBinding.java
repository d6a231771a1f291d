/*
 * Abstract binding for a panel with two linear layouts and a title label. It carries a selected
 * flag and a title id that subclasses apply through the declared setters, and it takes no
 * variables by id and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearPanelBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final LinearLayout layout2;
    public boolean selected;
    /**
     * Boxed, so unlike the boolean flag it can be null.
     */
    public Integer titleId;
    public final TextView titleView;

    public LinearPanelBinding(final DataBindingComponent dataBindingComponent, final View view, final LinearLayout layout, final LinearLayout layout2, final TextView titleView) {
        super(dataBindingComponent, view, 0);
        this.layout = layout;
        this.layout2 = layout2;
        this.titleView = titleView;
    }

    public abstract void setSelected(final boolean selected);

    public abstract void setTitleId(final Integer titleId);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
