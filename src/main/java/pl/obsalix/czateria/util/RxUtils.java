/*
 * Holds one shared no-op Action for RxJava calls that require an action but need nothing done.
 */
package pl.obsalix.czateria.util;

import io.reactivex.functions.Action;

public class RxUtils
{
    public static final Action emptyAction = () -> { };
}
