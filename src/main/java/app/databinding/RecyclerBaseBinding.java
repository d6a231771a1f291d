/*
 * Holds a linear layout and a RecyclerView together with a selected flag, leaving the redraw of
 * that flag to a subclass through setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final RecyclerView listView;
    public boolean selected;

    public RecyclerBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.linearLayout = linearLayout;
        this.listView = recyclerView;
    }

    public abstract void setSelected(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the flag is changed through setSelected rather than
        // through the generic data binding path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
