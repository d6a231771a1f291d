/*
 * Event payload that names the navigator fragment class to show, together with its argument
 * Bundle.
 */
package pl.obsalix.czateria.comp.main.navigator.event;

import android.os.Bundle;

import pl.obsalix.czateria.comp.main.navigator.fragment.CoreNavigatorFragment;

public class ShowFragmentNavigatorEvent {

    public Class<? extends CoreNavigatorFragment> fragmentClass;

    public Bundle bundle;

    /**
     * This constructor supplies an empty Bundle, so bundle is null only if the other constructor
     * is given null.
     */
    public ShowFragmentNavigatorEvent(Class<? extends CoreNavigatorFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
        bundle = new Bundle();
    }

    public ShowFragmentNavigatorEvent(Class<? extends CoreNavigatorFragment> fragmentClass, Bundle bundle) {
        this.fragmentClass = fragmentClass;
        this.bundle = bundle;
    }
}
