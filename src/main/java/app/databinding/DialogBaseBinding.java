/*
 * Holds a dialog's title text and positive and negative buttons plus a selected flag that a
 * subclass sets through setHighlighted; both overrides return false, so nothing is set by id and
 * no field change rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public boolean selected;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView titleText;

    public abstract void setHighlighted(boolean selected);

    /**
     * Here the view comes first and the binding component last; the 0 reserves no observed fields.
     */
    public DialogBaseBinding(View view, Button positiveButton, Button negativeButton, TextView titleText, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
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
