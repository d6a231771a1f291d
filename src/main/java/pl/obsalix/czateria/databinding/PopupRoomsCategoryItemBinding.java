/*
 * Exposes a room-category row's label TextView and expand-arrow ImageView as public fields, with
 * no variables bound from the layout.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupRoomsCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arrowExpand;
    @NonNull
    public final android.widget.TextView item;

    protected PopupRoomsCategoryItemBinding(Object _bindingComponent, View _root, android.widget.ImageView arrowExpand, android.widget.TextView item) {
        super(_bindingComponent, _root, 0);
        this.arrowExpand = arrowExpand;
        this.item = item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so callers set the row's views directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field ever asks for a rebind.
        return false;
    }
}
