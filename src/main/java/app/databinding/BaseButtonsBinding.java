/*
 * Abstract data-binding base for a layout with two buttons and a text label. It holds view
 * references fixed at construction and a selected flag that subclasses apply in setSelected. The
 * constructor takes the DataBindingComponent last but still passes it first to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonsBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView labelView;
    public boolean selected;

    public BaseButtonsBinding(View root,
            Button firstButton, Button secondButton, TextView labelView, DataBindingComponent component) {
        super(component, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.labelView = labelView;
    }

    public abstract void setSelected(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observables are registered, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
