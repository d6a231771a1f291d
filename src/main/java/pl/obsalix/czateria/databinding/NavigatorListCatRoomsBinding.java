/*
 * Base binding for the category-rooms list: it exposes a single RecyclerView as a final field, and
 * with no variables setVariable and onFieldChange both return false.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NavigatorListCatRoomsBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected NavigatorListCatRoomsBinding(Object _bindingComponent, View _root,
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
