/*
 * Abstract holder for a layout with a radio group and a submit button, plus a selected flag that
 * subclasses turn into view state through setSelected. No variables or observables are bound,
 * because setVariable and onFieldChange return false.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
    public final RadioGroup radioGroup;
    public final Button submitButton;

    /**
     * Only stored here; a subclass decides how it affects the views.
     */
    public boolean selected;

    public abstract void setSelected(boolean z);

    public RadioButtonBinding(
            DataBindingComponent dataBindingComponent,
            View viewRoot,
            RadioGroup radioGroup,
            Button submitButton
    ) {
        // Zero local field slots, so no observable is watched.
        super(dataBindingComponent, viewRoot, 0);
        this.radioGroup = radioGroup;
        this.submitButton = submitButton;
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
