/*
 * Holds the single RecyclerView of a channel list layout with no bound variables; both overrides
 * return false, so setVariable accepts nothing and field changes never rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelsBaseBinding extends ViewDataBinding {
    public final RecyclerView channelsRecycler;

    public ChannelsBaseBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.channelsRecycler = recyclerView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
