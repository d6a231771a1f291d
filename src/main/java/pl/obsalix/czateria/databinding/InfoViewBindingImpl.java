/*
 * Concrete binding with a two-slot mapBindings result: slot 0 is the root LinearLayout and slot 1
 * the TextView found by ID. The constructor passes the TextView to the parent, clears the root's
 * tag, stores this binding on the root and calls invalidateAll. After that, executeBindings has
 * nothing to apply and only clears the flag.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class InfoViewBindingImpl extends InfoViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_area, 1);
  }

  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public InfoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The length 2 counts the root plus the one entry in sViewsWithIds; adding a view ID to the
    // table requires raising this length as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,sViewsWithIds));
  }

  private InfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
