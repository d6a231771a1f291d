/*
 * Declares the typed holder for the all-rooms popup, holding a SearchLayout and a RecyclerView for
 * the room list. It accepts no layout variables and observes no fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.comp.main.popup.common.SearchLayout;

public abstract class PopupAllRoomsBinding extends ViewDataBinding {
    public final SearchLayout searchLayout;
    /**
     * Filled from the view with id view_pager_show_all_rooms.
     */
    public final RecyclerView roomsList;
    protected PopupAllRoomsBinding(Object _bindingComponent, View _root
        , SearchLayout searchLayout
        , RecyclerView roomsList
    ) {
        super(_bindingComponent, _root, 0);
        this.searchLayout = searchLayout;
        this.roomsList = roomsList;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
