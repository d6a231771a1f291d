/*
 * Holds three buttons and a selected flag for a button row, leaving the redraw to a subclass
 * through setChecked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonsBaseBinding extends ViewDataBinding {
    public final Button first;
    public final Button second;
    public boolean selected;
    public final Button third;

    public ThreeButtonsBaseBinding(DataBindingComponent bindingComponent, View view, Button button, Button button2, Button button3) {
        super(bindingComponent, view, 0);
        this.first = button;
        this.second = button2;
        this.third = button3;
    }

    public abstract void setChecked(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The generic path accepts no variable id and so cannot change the flag; callers use
        // setChecked.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
