/*
 * Finds the horizontal RecyclerView by its hor_recycler_view id and passes it to the base binding,
 * keeping the LinearLayout root privately. One dirty bit is the only state: it is set when the
 * constructor schedules the first bind and cleared when that bind runs. There are no variables, so
 * nothing else is applied.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public class NavigatorListFavRoomsBindingImpl extends NavigatorListFavRoomsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 holds the RecyclerView; slot 0 is reserved for the root, giving the two-slot array
    // below.
    sViewsWithIds.put(R.id.hor_recycler_view, 1);
  }

  private final LinearLayout root;

  /**
   * -1 marks the binding pending until invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public NavigatorListFavRoomsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NavigatorListFavRoomsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[1]);
    this.root = (LinearLayout) bindings[0];
    // The root's layout tag is cleared, then setRootTag attaches this binding to the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Marks every binding dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Reports whether any binding is still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Nothing to bind here; only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
