/*
 * Holds the enter and resign buttons and the description text of the room-opening info dialog as
 * public final fields. The subclass constructor sets them once, after finding them in the layout.
 * No variables are bound and no fields are observed.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentInfoOpeningRoomBinding extends ViewDataBinding {

    @NonNull
    public final Button btnEnter;
    @NonNull
    public final Button btnResign;
    @NonNull
    public final TextView dialogDesc;

    protected DialogFragmentInfoOpeningRoomBinding(Object _bindingComponent, View _root, Button btnEnter, Button btnResign, TextView dialogDesc) {
        super(_bindingComponent, _root, 0);
        this.btnEnter = btnEnter;
        this.btnResign = btnResign;
        this.dialogDesc = dialogDesc;
    }

    /**
     * Returns false for every id, so any variable is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
