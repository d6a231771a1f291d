package pl.obsalix.androidtoolbox.utils;

import timber.log.Timber;

/**
 * This class logs errors with timber; errors of the classes in the given array
 * are logged by their message only, without the stack trace
 */

public class TimberUtils {
    /**
     * Subclasses of a listed class also match. With no classes given, the throwable is always
     * passed on with its stack trace.
     */
    public static void logErrorExcept(Throwable error, String description, Class<? extends  Throwable>... exceptClasses) {
        boolean found = false;
        for (Class<? extends Throwable> exceptClass : exceptClasses) {
            if (exceptClass.isAssignableFrom(error.getClass())) {
                found = true;
                break;
            }
        }
        if (!found) Timber.w(error, description);
        else Timber.w(description + ": " + error.getMessage());
    }

    /**
     * With the empty description, a matched error is logged as ": " followed by its message.
     */
    public static void logErrorExcept(Throwable error, Class<? extends  Throwable>... exceptClasses) {
        logErrorExcept(error, "", exceptClasses);
    }
}
