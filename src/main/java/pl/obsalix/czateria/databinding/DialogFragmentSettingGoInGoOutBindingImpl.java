/*
 * Concrete binding whose root is an IndicatorStayLayout: the constructor runs mapBindings over
 * three slots, casts slot 1 to the seek bar and slot 2 to the Button, tags the root and calls
 * invalidateAll. Since no expressions are bound, executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import pl.obsalix.czateria.R;

public class DialogFragmentSettingGoInGoOutBindingImpl extends DialogFragmentSettingGoInGoOutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The indicator view takes slot 1 and the save view slot 2; slot 0 stays with the root, which
    // is why the array length passed to mapBindings is 3.
    sViewsWithIds.put(R.id.indicator, 1);
    sViewsWithIds.put(R.id.save, 2);
  }

  // views
  private final IndicatorStayLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogFragmentSettingGoInGoOutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,sViewsWithIds));
  }

  private DialogFragmentSettingGoInGoOutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (IndicatorSeekBar) bindings[1]
        , (Button) bindings[2]
        );
    this.rootLayout = (IndicatorStayLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // marks all bindings dirty and requests a rebind
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag this binding uses, so invalidateAll has nothing finer to mark
        // than the whole layout.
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
