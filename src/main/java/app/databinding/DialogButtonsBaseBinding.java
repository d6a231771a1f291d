/*
 * Holds a dialog's positive and negative buttons and its description text, plus a pressed flag
 * that a subclass redraws through setChecked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBaseBinding extends ViewDataBinding {
    public final Button negativeButton;
    public final Button positiveButton;
    public boolean pressed;
    public final TextView view;

    /**
     * The argument order is unlike the sibling bindings: root view first, then positive button,
     * negative button and text view, with the binding component last.
     */
    public DialogButtonsBaseBinding(View view, Button button, Button button2, TextView textView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.view = textView;
        this.positiveButton = button;
        this.negativeButton = button2;
    }

    public abstract void setChecked(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
