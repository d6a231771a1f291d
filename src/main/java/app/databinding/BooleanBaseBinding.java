/*
 * Abstract binding base with no view references, only a highlighted flag; a subclass supplies its
 * own local field count and implements setHighlighted.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BooleanBaseBinding extends ViewDataBinding {
    public boolean highlighted;

    public abstract void setHighlighted(boolean z);

    public BooleanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports that no layout variable is accepted by id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
