/*
 * Base binding for a layout that holds one RecyclerView of channels. It exposes that view as a
 * public field and declares no bindable variables, so both variable hooks refuse everything.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelsGroupFragmentBinding extends ViewDataBinding {
  public final RecyclerView channelsRecyclerView;

  protected ChannelsGroupFragmentBinding(Object _bindingComponent, View _root,
      RecyclerView channelsRecyclerView) {
    // The 0 tells the base class there are no observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.channelsRecyclerView = channelsRecyclerView;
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
