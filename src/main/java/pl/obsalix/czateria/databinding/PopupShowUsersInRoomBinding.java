/*
 * Gives callers the users-in-room popup's SearchLayout and RecyclerView as public fields; it binds
 * no layout variables.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupShowUsersInRoomBinding extends ViewDataBinding {
    @NonNull
    public final pl.obsalix.czateria.comp.main.popup.common.SearchLayout searchLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView usersPager;

    protected PopupShowUsersInRoomBinding(Object _bindingComponent, View _root, pl.obsalix.czateria.comp.main.popup.common.SearchLayout searchLayout, androidx.recyclerview.widget.RecyclerView usersPager) {
        // Zero local fields are observed.
        super(_bindingComponent, _root, 0);
        this.searchLayout = searchLayout;
        this.usersPager = usersPager;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, so there is no variable path into this popup.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change triggers a rebind.
        return false;
    }
}
