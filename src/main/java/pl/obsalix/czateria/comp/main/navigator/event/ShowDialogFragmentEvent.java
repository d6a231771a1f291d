/*
 * Event payload that names a child dialog fragment class and the activity class meant to host it,
 * with an optional Bundle of arguments.
 */
package pl.obsalix.czateria.comp.main.navigator.event;

import android.os.Bundle;

import pl.obsalix.czateria.BaseActivity;
import pl.obsalix.czateria.comp.dialog.fragment.BaseChildDialogFragment;

public class ShowDialogFragmentEvent {

    public Bundle bundle;

    public Class<? extends BaseChildDialogFragment> fragmentClass;
    public Class<? extends BaseActivity> activityClass;

    /**
     * Delegates to the two-argument constructor and then sets the bundle; that constructor on its
     * own leaves bundle null.
     */
    public ShowDialogFragmentEvent(Class<? extends BaseChildDialogFragment> fragmentClass, Class<? extends BaseActivity> activityClass, Bundle bundle) {

        this(fragmentClass, activityClass);
        this.bundle = bundle;
    }

    public ShowDialogFragmentEvent(Class<? extends BaseChildDialogFragment> fragmentClass, Class<? extends BaseActivity> activityClass) {

        this.fragmentClass = fragmentClass;
        this.activityClass = activityClass;
    }
}
