/*
 * Declares a binding with a title text and an icon, plus a contrast flag that subclasses apply
 * through setContrast. The generic variable and field-change hooks return false.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class StatusBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatImageView iconView;

    // variables
    public boolean contrast;

    /**
     * Takes the root first and the binding component last, unlike the other bindings here. It
     * still passes them to the superclass in component-then-root order.
     */
    public StatusBinding(View root, TextView titleView, AppCompatImageView iconView, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
    }

    /**
     * The only way to change contrast that also asks for a rebind.
     */
    public abstract void setContrast(boolean contrast);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable ID, so setContrast is the only path for the flag.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
