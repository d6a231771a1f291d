/*
 * Declares the typed holder for the opened privs popup: a LinearLayout container and a
 * RecyclerView, privsList, handed in by a subclass. It accepts no layout variables and observes no
 * fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupOpenedPrivsBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView privsList;
    protected PopupOpenedPrivsBinding(Object _bindingComponent, View _root
        , LinearLayout container
        , RecyclerView privsList
    ) {
        // Zero local fields, because nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.privsList = privsList;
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
