/*
 * Base binding for the navigator list screen: it exposes a FrameLayout host and a RecyclerView as
 * final fields set in the constructor. It declares no variables or observed fields, so setVariable
 * and onFieldChange both return false.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NavigatorListFragmentBinding extends ViewDataBinding {
  public final FrameLayout frameForNavViews;

  public final RecyclerView recyclerView;

  protected NavigatorListFragmentBinding(Object _bindingComponent, View _root,
      FrameLayout frameForNavViews, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.frameForNavViews = frameForNavViews;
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
