/*
 * Abstract data-binding base for a layout with one button and one text label. The constructor
 * fixes both views, and concrete subclasses apply the selected state through setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding {
    public final Button button;
    public final TextView labelView;
    public boolean selected;

    public BaseButtonBinding(DataBindingComponent component, View root, Button button, TextView labelView) {
        super(component, root, 0);
        this.button = button;
        this.labelView = labelView;
    }

    public abstract void setSelected(boolean z);

    /**
     * Returning false tells the binding framework that no variable id is handled here, so the
     * selected state has to be set through setSelected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
