/*
 * Holds a target class and an extras Bundle. The no-argument constructor leaves both null, while
 * the other starts with an empty Bundle.
 */
package app.nav;

import android.os.Bundle;

import app.settings.ListChildFragment;

public final class RouteBuilder {

    public Bundle extras;
    public Class<? extends ListChildFragment> targetClass;

    public RouteBuilder(Class<? extends ListChildFragment> targetClass) {
        this.targetClass = targetClass;
        extras = new Bundle();
    }

    public RouteBuilder() {}
}
