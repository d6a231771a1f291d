/*
 * Exposes the nick-colour dialog's RecyclerView as a public final field. There are no variables or
 * observed fields, so callers attach adapters and data to the list themselves.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogFragmentChangeNickColorBinding extends ViewDataBinding {

    public final RecyclerView nickColorList;

    /**
     * Passes zero observable fields to the base class, consistent with onFieldChange always
     * returning false.
     */
    protected DialogFragmentChangeNickColorBinding(Object _bindingComponent, View _root, RecyclerView nickColorList) {
        super(_bindingComponent, _root, 0);
        this.nickColorList = nickColorList;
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
