/*
 * Concrete binding for the four-view layout: mapBindings fills a five-slot array, and the
 * constructor casts each slot into the parent's fields. It then tags the root with this binding
 * and calls invalidateAll to schedule a first pass. With nothing bound, each executeBindings only
 * resets mDirtyFlags, so hasPendingBindings turns false after that pass.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class DialogFragmentRegulationBindingImpl extends DialogFragmentRegulationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers decide the casts in the constructor: slot 1 is the ProgressBar, 2 the
    // WebView, and 3 and 4 the two Buttons, while slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.webview, 2);
    sViewsWithIds.put(R.id.accept_reg, 3);
    sViewsWithIds.put(R.id.decline_reg, 4);
  }

  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogFragmentRegulationBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,sViewsWithIds));
  }

  private DialogFragmentRegulationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (ProgressBar) bindings[1]
        , (WebView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag on the root LinearLayout once it has been found; setRootTag then stores this
    // binding on the view passed in.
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
