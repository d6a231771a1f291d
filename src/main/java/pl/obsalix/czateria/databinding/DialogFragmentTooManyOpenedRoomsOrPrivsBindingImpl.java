/*
 * Concrete binding for a LinearLayout root that contains a TextView and a Button. mapBindings
 * fills three slots using the ID table, and the private constructor casts slot 2 to the Button and
 * slot 1 to the TextView for the parent. It then tags the root and schedules a first pass through
 * invalidateAll, and executeBindings only clears the flag.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class DialogFragmentTooManyOpenedRoomsOrPrivsBindingImpl extends DialogFragmentTooManyOpenedRoomsOrPrivsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_desc, 1);
    sViewsWithIds.put(R.id.btn_ok, 2);
  }

  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogFragmentTooManyOpenedRoomsOrPrivsBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // Delegating lets mapBindings run before the parent constructor receives the views; the length
    // 3 is one root slot plus the two views that have IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,sViewsWithIds));
  }

  private DialogFragmentTooManyOpenedRoomsOrPrivsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (Button) bindings[2]
        , (TextView) bindings[1]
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
    // Resetting to 0 is all a pass does here, after which hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
