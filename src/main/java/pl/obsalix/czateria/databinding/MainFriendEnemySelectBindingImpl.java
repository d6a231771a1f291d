/*
 * Finds the TabLayout and ViewPager in an inflated view tree and hands them to the base binding,
 * keeping the LinearLayout root itself. The public constructor maps the views into a three-slot
 * array. The private one casts each slot and schedules the first bind. With no variables, the only
 * state is one dirty bit, so a bind just clears it.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.obsalix.czateria.R;

public class MainFriendEnemySelectBindingImpl extends MainFriendEnemySelectBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These numbers are array slots, not ids; the casts in the private constructor must use the
    // same numbers, or a view lands in the wrong field.
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  private final LinearLayout root;

  /**
   * -1 sets every bit, so the binding reads as pending even before the constructor's invalidateAll
   * narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public MainFriendEnemySelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is the slot count: the root at slot 0 plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MainFriendEnemySelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (TabLayout) bindings[1], (ViewPager) bindings[2]);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // setRootTag attaches this binding to the root view after the root's own layout tag has been
    // cleared.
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
