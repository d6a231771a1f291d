/*
 * Finds the RecyclerView and the FrameLayout by id and hands them to the base binding, keeping the
 * RelativeLayout root from slot 0. One dirty bit, set by the constructor's invalidateAll and
 * cleared by executeBindings, tracks whether the initial bind has run.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public class NavigatorListFragmentBindingImpl extends NavigatorListFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    // The RecyclerView is slot 1 and the frame slot 2; the root at slot 0 makes three slots in
    // all.
    sViewsWithIds.put(R.id.frame_for_nav_views, 2);
  }

  private final RelativeLayout root;

  /**
   * -1 keeps the binding pending until invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public NavigatorListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NavigatorListFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The frame (slot 2) is passed before the RecyclerView (slot 1) to match the superclass
    // parameter order; the casts keep the two from being swapped.
    super(bindingComponent, root, (FrameLayout) bindings[2],
        (RecyclerView) bindings[1]);
    this.root = (RelativeLayout) bindings[0];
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
