/*
 * Base for a binding that exposes one title TextView and binds nothing: it registers 0 local
 * fields and both overrides return false, so no variable or field change can trigger a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {

    public final TextView titleText;

    public TitleBindingBase(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        titleText = textView;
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
