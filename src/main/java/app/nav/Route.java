/*
 * Pairs a dialog-fragment class with an activity class and an optional argument Bundle.
 */
package app.nav;

import android.os.Bundle;

import app.dialog.BaseDialogFragment;
import app.host.BaseActivity;

public final class Route {

    public final Class<? extends BaseDialogFragment> screenClass;
    public final Class<? extends BaseActivity> fragmentClass;
    public Bundle args;

    /**
     * Delegates to the two-argument constructor and then sets args. Routes built without it keep
     * args null.
     */
    public Route(Class<? extends BaseDialogFragment> screenClass, Class<? extends BaseActivity> fragmentClass, Bundle args) {
        this(screenClass, fragmentClass);
        this.args = args;
    }

    public Route(Class<? extends BaseDialogFragment> screenClass, Class<? extends BaseActivity> fragmentClass) {
        this.screenClass = screenClass;
        this.fragmentClass = fragmentClass;
    }
}
