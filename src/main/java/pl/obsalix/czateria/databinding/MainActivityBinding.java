/*
 * Abstract binding for the main screen, covering the drawer layout, the navigation view and the
 * app bar, which comes as its own included binding. The constructor ties the app bar to this
 * binding. setVariable accepts no id, and onFieldChange ignores every change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

import pl.obsalix.czateria.comp.main.navigator.HorizontalScrollableDrawerLayout;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final MainAppBarBinding appBar;
    public final HorizontalScrollableDrawerLayout drawerLayout;
    public final NavigationView navView;


    protected MainActivityBinding(Object _bindingComponent, View _root
        , MainAppBarBinding appBar
        , HorizontalScrollableDrawerLayout drawerLayout
        , NavigationView navView
    ) {
        // Passes 1 as the count of watched local fields; onFieldChange still returns false for
        // every change.
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        // Registers appBar as a child binding, so rebind requests from the app bar are passed up
        // to this binding.
        setContainedBinding(this.appBar);
        this.drawerLayout = drawerLayout;
        this.navView = navView;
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
