package errors;

import logging.Logger2;

/**
 * The app's error reporting, called as logError (a message), and as report / logUnlessIgnored (an
 * error with what the app was doing, and the error classes that are expected there). An expected
 * error is only logged; any other goes to the error log, which CzateriaApplication's log tree
 * hands to Crashlytics.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(String message) {
        Logger2.log.error(message);
    }

    public static void report(Throwable error, String message, Class<?>... ignored) {
        for (Class<?> type : ignored) {
            if (type.isInstance(error)) {
                Logger2.log.info("%s: %s", message, error);
                return;
            }
        }
        Logger2.log.error(error, message);
    }

    public static void logUnlessIgnored(Throwable error, String message, Class<?>... ignored) {
        report(error, message, ignored);
    }
}
