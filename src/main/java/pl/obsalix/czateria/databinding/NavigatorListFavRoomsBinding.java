/*
 * Base binding for the favourite-rooms strip: it exposes a single RecyclerView as a final field,
 * and with no variables setVariable and onFieldChange both return false.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NavigatorListFavRoomsBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected NavigatorListFavRoomsBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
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
