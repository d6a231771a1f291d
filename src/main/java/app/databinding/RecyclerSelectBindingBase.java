package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSelectBindingBase extends ViewDataBinding {

    /**
     * Writing selected directly updates no view by itself.
     */
    public boolean selected;
    public final RecyclerView recyclerView;

    public RecyclerSelectBindingBase(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        // 0 local fields, so nothing is observed.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setSelected(boolean selected);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
