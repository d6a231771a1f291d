/*
 * Locates the avatar, login text, my-profile and logout views by id in the inflated header and
 * hands them to the base binding, keeping the RelativeLayout root from slot 0. With no variables,
 * its only state is one dirty bit, which the constructor sets and the first bind clears.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;

public class NavigatorListAvatarBindingImpl extends NavigatorListAvatarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 must match the casts below; logout is slot 4 but is passed before myProfile
    // (slot 3) to follow the superclass parameter order.
    sViewsWithIds.put(R.id.avatar_layout, 1);
    sViewsWithIds.put(R.id.login_tv, 2);
    sViewsWithIds.put(R.id.my_profile, 3);
    sViewsWithIds.put(R.id.logout, 4);
  }

  private final RelativeLayout root;

  /**
   * -1 marks the binding pending from the start; the constructor's invalidateAll narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1;

  public NavigatorListAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NavigatorListAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (AvatarLayout) bindings[1],
        (TextView) bindings[2], (LinearLayout) bindings[4],
        (LinearLayout) bindings[3]);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Schedules the first bind; since that bind only clears the flag, hasPendingBindings turns
    // false afterwards.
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
