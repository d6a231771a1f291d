/*
 * Binds the main screen, whose root is the drawer layout and which includes the app bar layout as
 * a child binding. The constructor maps three slots: the root, the included app bar and the
 * navigation view. invalidateAll and hasPendingBindings also cover the app bar. executeBindings
 * clears this binding's flag and then runs the app bar's own pass.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.navigator.HorizontalScrollableDrawerLayout;

public class MainActivityBindingImpl extends MainActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Three slots in total; the include sits under the view in slot 0, and its binding is
        // stored in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
            0, new String[]{"main_app_bar"},
            new int[]{1},
            new int[]{R.layout.main_app_bar});
        viewsWithIds = new SparseIntArray();
        // Slot 2; slots 0 and 1 are taken by the root and the include.
        viewsWithIds.put(R.id.nav_view, 2);
    }
    private long mDirtyFlags = -1;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (MainAppBarBinding) bindings[1]
            , (HorizontalScrollableDrawerLayout) bindings[0]
            , (NavigationView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh reach the app bar views, not only
        // this layout.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar counts as pending here, even when this binding's own flag is
        // clear.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has nothing of its own to write, so the pass only forwards to the app bar.
        executeBindingsOn(appBar);
    }
}
