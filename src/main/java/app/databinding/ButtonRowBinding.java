/*
 * Abstract binding that holds two buttons and a title label for a row, and declares a selected
 * setter for subclasses to implement. It takes no variables by id and never rebinds on field
 * changes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {
    public final Button develop;
    public final Button firstButton;
    public boolean selected;
    public final TextView titleView;

    /**
     * Here the binding component comes last in the parameter list. It is still handed to
     * ViewDataBinding with zero observed fields.
     */
    public ButtonRowBinding(final View view, final Button firstButton, final Button develop, final TextView titleView, final DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.firstButton = firstButton;
        this.develop = develop;
        this.titleView = titleView;
    }

    public abstract void setSelected(final boolean selected);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
