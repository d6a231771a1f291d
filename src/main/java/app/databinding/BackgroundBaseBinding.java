/*
 * Abstract binding base that keeps the background layout and title view a concrete binding is
 * built on, plus a highlighted flag that the concrete class must set through setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.view.BackgroundImageLayout;

public abstract class BackgroundBaseBinding extends ViewDataBinding {
    public final BackgroundImageLayout backgroundLayout;
    public boolean highlighted;
    public final TextView titleView;

    public abstract void setHighlighted(boolean z);

    public BackgroundBaseBinding(DataBindingComponent bindingComponent, View root, BackgroundImageLayout backgroundLayout, TextView titleView) {
        // Registers zero local observable fields, which is why onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0);
        this.backgroundLayout = backgroundLayout;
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
