/*
 * Binds the main activity layout, which has no variables of its own and passes each bind step to
 * the superclass's navigatorBinding. Its dirty flag only records a pending invalidateAll.
 * executeBindings clears that flag and runs the child's pending bindings, and hasPendingBindings
 * reports true while either level has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.navigator.HorizontalScrollableDrawerLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;

public final class MainActivityBinding extends MainDrawerBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray idMap;
    public long dirtyFlags;

    static {
        // In the include table, the view at slot 0 includes main_app_bar bound at slot 1. idMap
        // assigns four view ids to slots 2 to 5, making 6 slots in all.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"main_app_bar"}, new int[]{1}, new int[]{R.layout.main_app_bar});
        idMap = new SparseIntArray();
        idMap.put(R.id.snackbarView, 2);
        idMap.put(R.id.nav_view, 3);
        idMap.put(R.id.menu_background, 4);
        idMap.put(R.id.rightDivider, 5);
    }

    public MainActivityBinding(DataBindingComponent component, View root,
            BaseMainBinding navigatorView, HorizontalScrollableDrawerLayout drawerLayout,
            BackgroundImageLayout background, View divider, CoordinatorLayout snackbarView) {
        super(component, root, navigatorView, drawerLayout, background, divider, snackbarView);
        // Registering the navigator as a contained binding lets the framework tie its lifecycle
        // and rebinds to this binding.
        setContainedBinding(navigatorView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(navigatorBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return navigatorBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.navigatorBinding.invalidateAll();
        requestRebind();
    }
}
