/*
 * Abstract binding base holding a SearchLayout and a RecyclerView list, plus a highlighted flag
 * that a concrete binding sets through setHighlighted.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.comp.main.popup.common.SearchLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public boolean highlighted;
    public final RecyclerView listView;
    public final SearchLayout searchLayout;

    public abstract void setHighlighted(boolean z);

    public SearchBaseBinding(DataBindingComponent bindingComponent, View root, SearchLayout searchLayout, RecyclerView listView) {
        // No local observable fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.searchLayout = searchLayout;
        this.listView = listView;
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
