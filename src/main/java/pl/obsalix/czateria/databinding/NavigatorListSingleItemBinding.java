/*
 * Declares the typed holder for one list row: a LinearLayout root plus a text value that
 * subclasses apply through setText. It accepts no layout variables and observes no fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class NavigatorListSingleItemBinding extends ViewDataBinding {
    public final LinearLayout root;
    protected String text;
    protected NavigatorListSingleItemBinding(Object _bindingComponent, View _root
        , LinearLayout root
    ) {
        // Zero local fields, because the row observes nothing.
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
    public abstract void setText(String text);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
