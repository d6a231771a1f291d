/*
 * Maps the about-app layout into an eight-slot array. The array includes a layer_header include,
 * whose own binding fills slot 2 inside the LinearLayout container at slot 1. invalidateAll sets
 * this binding's bit 0x2 and also invalidates the header. executeBindings then makes the header
 * colour transparent and runs the header's bindings in the same pass, so both parts refresh
 * together.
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

public class NavigatorAboutAppFragmentBindingImpl extends NavigatorAboutAppFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Under the view at slot 1, the layer_header include is bound into slot 2; the 8 passed above
    // is the total slot count and matches the public constructor.
    sIncludes.setIncludes(1, new String[] {"layer_header"}, new int[] {2}, new int[] {R.layout.layer_header});
    sViewsWithIds = new SparseIntArray();
    // Plain views take slots 3 to 7, after the root (0), container (1) and header (2).
    sViewsWithIds.put(R.id.version_name, 3);
    sViewsWithIds.put(R.id.czateria_link, 4);
    sViewsWithIds.put(R.id.regulation_link, 5);
    sViewsWithIds.put(R.id.bar, 6);
    sViewsWithIds.put(R.id.copyright, 7);
  }

  private final RelativeLayout root;
  private final LinearLayout container;

  /**
   * -1 keeps the binding pending before invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  public NavigatorAboutAppFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private NavigatorAboutAppFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (View) bindings[6],
        (TextView) bindings[7], (TextView) bindings[4],
        (LayerHeaderBinding) bindings[2],
        (TextView) bindings[5], (TextView) bindings[3]);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Marks every binding, including the included header, dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is used: a full invalidate sets it, and executeBindings tests it to decide
        // whether to reapply the header colour.
        mDirtyFlags = 0x2L;
    }
    layerHeader.invalidateAll();
    requestRebind();
  }

  // Reports whether this binding or the included header still has pending work.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layerHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  // Applies the header colour on a full rebind, then runs the included header's bindings.
  @Override
  public final void executeBindings() {
    // Flags are copied and zeroed under the lock, so a change that arrives mid-bind sets fresh
    // bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so the colour is
    // set. On a later pass with flags 0 it is skipped and only the header runs.
    if ((dirtyFlags & 0x2L) != 0) {
      this.layerHeader.setHeaderColor(ViewDataBinding.getColorFromResource(getRoot(), android.R.color.transparent));
    }
    // Runs even when nothing here was dirty, so pending changes inside the header are still
    // applied.
    executeBindingsOn(layerHeader);
  }
}
