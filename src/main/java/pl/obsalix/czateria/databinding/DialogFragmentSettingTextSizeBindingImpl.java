/*
 * Finds the seek bar and the Button under an IndicatorStayLayout root through mapBindings and
 * passes them to the parent constructor. It then marks itself dirty with invalidateAll so that a
 * first, empty executeBindings runs. hasPendingBindings reports true from then until that pass
 * resets mDirtyFlags to 0.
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

public class DialogFragmentSettingTextSizeBindingImpl extends DialogFragmentSettingTextSizeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.indicator, 1);
    sViewsWithIds.put(R.id.save, 2);
  }

  // views
  private final IndicatorStayLayout rootLayout;

  /**
   * The initial -1 sets all 64 bits and is replaced by 1 in the constructor's invalidateAll call;
   * any nonzero value counts as pending.
   */
  private long mDirtyFlags = -1;

  public DialogFragmentSettingTextSizeBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,sViewsWithIds));
  }

  private DialogFragmentSettingTextSizeBindingImpl(DataBindingComponent bindingComponent,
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
        mDirtyFlags = 1;
    }
    // requestRebind runs after the synchronized block ends, so scheduling never happens while this
    // binding's lock is held.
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
