/*
 * Abstract base holding an empty-state layout and a RecyclerView with a selected flag. Subclasses
 * implement setSelected, and the base accepts no variable through setVariable and reports no field
 * change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    // variables
    public boolean mSelected;
    // views
    public final LinearLayout emptyView;
    /**
     * Both views are assigned once in the constructor and never replaced.
     */
    public final RecyclerView listView;


    public RecyclerBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout emptyView
        , RecyclerView listView
        ) {
        super(bindingComponent, root, 0);
        this.emptyView = emptyView;
        this.listView = listView;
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
