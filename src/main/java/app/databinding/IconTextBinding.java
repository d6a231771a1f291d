/*
 * Abstract binding holding a title text, an icon view and an active flag that subclasses apply in
 * setActive; setVariable and onFieldChange always return false, so nothing is set by id and no
 * observed field causes a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class IconTextBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final TextView titleText;
    public boolean active;

    /**
     * Unlike the sibling bases, the root view comes first and the component last; 0 declares no
     * tracked observable fields.
     */
    public IconTextBinding(View view, TextView titleText, AppCompatImageView iconView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.iconView = iconView;
    }

    public abstract void setActive(boolean active);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
