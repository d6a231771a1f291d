/*
 * Holds the views of one layout as public final fields: a RecyclerView, a LinearLayout, an
 * ImageView and two TextViews. The constructor only stores the views it is given, in the order the
 * subclass passes them. No variables are declared, so setVariable always returns false and
 * onFieldChange never requests a rebind; any showing or hiding of these views is left to calling
 * code.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FriendEnemyFragmentBinding extends ViewDataBinding {
  public final TextView emptyListDesc;

  public final ImageView emptyListImage;

  public final LinearLayout emptyListLayout;

  public final TextView emptyListTitle;

  public final RecyclerView recyclerView;

  protected FriendEnemyFragmentBinding(Object _bindingComponent, View _root,
      TextView emptyListDesc, ImageView emptyListImage,
      LinearLayout emptyListLayout, TextView emptyListTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.emptyListDesc = emptyListDesc;
    this.emptyListImage = emptyListImage;
    this.emptyListLayout = emptyListLayout;
    this.emptyListTitle = emptyListTitle;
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
