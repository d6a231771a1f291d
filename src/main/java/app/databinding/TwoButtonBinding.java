/*
 * Abstract holder for a layout with two buttons and a selected flag that subclasses apply through
 * setSelected. No variables or observables are bound, because setVariable and onFieldChange return
 * false.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;

    /**
     * Only stored here; the subclass's setSelected and executeBindings decide its effect.
     */
    public boolean selected;

    public abstract void setSelected(boolean z);

    public TwoButtonBinding(
            DataBindingComponent dataBindingComponent,
            View viewRoot,
            Button firstButton,
            Button secondButton
    ) {
        // Zero local field slots, so no observable is watched.
        super(dataBindingComponent, viewRoot, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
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
