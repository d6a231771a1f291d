/*
 * Declares a binding with a SearchLayout and a results RecyclerView, plus a contrast flag that
 * subclasses apply through setContrast. The generic variable and field-change hooks both return
 * false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.comp.main.popup.common.SearchLayout;

@SuppressWarnings("all")
public abstract class SearchBinding extends ViewDataBinding {
    // variables
    public boolean contrast;
    // views
    @NonNull
    public final SearchLayout searchLayout;

    @NonNull
    public final RecyclerView resultsList;

    public SearchBinding(DataBindingComponent _bindingComponent, View _root, SearchLayout searchLayout, RecyclerView resultsList) {
        // Zero observable fields are registered, so onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.searchLayout = searchLayout;
        this.resultsList = resultsList;
    }

    /**
     * Implementations must mark the flag dirty. Assigning the public contrast field alone
     * schedules no rebind.
     */
    public abstract void setContrast(boolean contrast);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ID is handled. Callers must use setContrast.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
