/*
 * Base binding for a dialog layout that exposes no child views, only the root passed to the
 * constructor; setVariable and onFieldChange return false for any input.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentNoAdmOnDelationBinding extends ViewDataBinding {

    protected DialogFragmentNoAdmOnDelationBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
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
