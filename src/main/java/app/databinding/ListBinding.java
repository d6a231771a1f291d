/*
 * Base for bindings built around one RecyclerView plus a hasData flag that subclasses turn into
 * view state through setActive. It binds no variables, because setVariable rejects every id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public boolean hasData;

    public ListBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        // Zero local field slots, so no observable is watched and onFieldChange is never reached.
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setActive(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
