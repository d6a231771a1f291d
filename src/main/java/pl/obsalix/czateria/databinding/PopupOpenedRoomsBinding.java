/*
 * Holds the opened-rooms popup's header LinearLayout and RecyclerView as public fields for
 * callers, with no layout variables or observed fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupOpenedRoomsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout openRoomsHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView openRoomsPager;

    protected PopupOpenedRoomsBinding(Object _bindingComponent, View _root, android.widget.LinearLayout openRoomsHeader, androidx.recyclerview.widget.RecyclerView openRoomsPager) {
        // Zero tells the base class that no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.openRoomsHeader = openRoomsHeader;
        this.openRoomsPager = openRoomsPager;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this generic path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
