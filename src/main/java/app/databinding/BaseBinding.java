/*
 * Minimal abstract binding that forwards its constructor arguments unchanged to ViewDataBinding.
 * Like its siblings, it accepts no variables by id and observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(final Object o, final View view, final int n) {
        super(o, view, n);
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
