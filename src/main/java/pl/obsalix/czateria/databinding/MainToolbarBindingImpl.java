/*
 * Builds the toolbar binding: five child views are mapped to slots 1 to 5 and the Toolbar root
 * sits in slot 0, and all six go to the superclass constructor. The root is not held in a private
 * field; it is reached through the inherited toolbar field. A single dirty bit, set by the
 * constructor's invalidateAll and cleared by executeBindings, marks whether the initial bind has
 * run.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class MainToolbarBindingImpl extends MainToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar_text_area, 1);
    sViewsWithIds.put(R.id.toolbar_text, 2);
    sViewsWithIds.put(R.id.toolbar_text_arrow, 3);
    sViewsWithIds.put(R.id.show_privs, 4);
    sViewsWithIds.put(R.id.show_rooms, 5);
  }

  /**
   * -1 marks the binding pending from creation; invalidateAll then sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public MainToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the Toolbar root at 0 and the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MainToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 4 and 5 lead the argument list to match the superclass parameter order, and slot 0
    // goes in third as the Toolbar.
    super(bindingComponent, root, (ImageView) bindings[4],
        (ImageView) bindings[5], (Toolbar) bindings[0],
        (TextView) bindings[2], (LinearLayout) bindings[1],
        (ImageView) bindings[3]);
    // Slot 0 is the root Toolbar, reached through the inherited toolbar field rather than a local
    // one.
    this.toolbar.setTag(null);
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
