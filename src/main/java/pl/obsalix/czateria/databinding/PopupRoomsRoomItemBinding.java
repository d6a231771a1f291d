/*
 * Wraps a room row whose only exposed view is one TextView.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupRoomsRoomItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView text;

    protected PopupRoomsRoomItemBinding(Object _bindingComponent, View _root, android.widget.TextView text) {
        // Zero observable local fields are registered with the base class.
        super(_bindingComponent, _root, 0);
        this.text = text;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, as the row has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
