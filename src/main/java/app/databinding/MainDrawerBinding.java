/*
 * Abstract holder for the main drawer layout's views: the drawer, a background image layout, a
 * coordinator layout, a plain view and a nested navigator binding. It adds no binding logic,
 * because setVariable rejects every id and onFieldChange reports no change.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.main.navigator.HorizontalScrollableDrawerLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;

public abstract class MainDrawerBinding extends ViewDataBinding {

    /**
     * Binding of an included layout, stored as passed in so callers can reach its views through
     * this object.
     */
    public final BaseMainBinding navigatorBinding;

    public final HorizontalScrollableDrawerLayout drawerLayout;

    public final BackgroundImageLayout backgroundLayout;

    public final View view2;

    public final CoordinatorLayout coordinatorLayout;

    public MainDrawerBinding(
            DataBindingComponent dataBindingComponent,
            View viewRoot,
            BaseMainBinding navigatorBinding,
            HorizontalScrollableDrawerLayout drawerLayout,
            BackgroundImageLayout backgroundLayout,
            View view2,
            CoordinatorLayout coordinatorLayout
    ) {
        // Reserves one local field slot, yet onFieldChange below returns false for any change
        // reported on it.
        super(dataBindingComponent, viewRoot, 1);
        this.navigatorBinding = navigatorBinding;
        this.drawerLayout = drawerLayout;
        this.backgroundLayout = backgroundLayout;
        this.view2 = view2;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
