/*
 * Concrete binding that resolves six slots with mapBindings, slot 0 being the root LinearLayout
 * and slots 1 to 5 the views listed in the ID table. The private constructor casts each slot to
 * its parent field, clears the root's tag, stores this binding on the root and calls
 * invalidateAll. executeBindings then only resets the dirty flag, since nothing is bound.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public class FriendEnemyFragmentBindingImpl extends FriendEnemyFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot order differs from the parent's parameter order: the RecyclerView is slot 1, the
    // LinearLayout 2, the ImageView 3 and the TextViews 4 and 5, so the constructor's casts must
    // use these indexes.
    sViewsWithIds.put(R.id.friend_enemy_recycler_view, 1);
    sViewsWithIds.put(R.id.empty_list_layout, 2);
    sViewsWithIds.put(R.id.empty_list_image, 3);
    sViewsWithIds.put(R.id.empty_list_title, 4);
    sViewsWithIds.put(R.id.empty_list_desc, 5);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public FriendEnemyFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,sViewsWithIds));
  }

  private FriendEnemyFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[5]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // marks all bindings dirty and requests a rebind
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  // whether any binding is still waiting to be applied
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // no bound variables, so only the dirty flags are cleared
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
