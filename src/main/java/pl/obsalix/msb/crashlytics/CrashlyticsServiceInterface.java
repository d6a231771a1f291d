/*
 * Declares a crash-reporting contract: enabling, logging messages and setting a user ID.
 */
package pl.obsalix.msb.crashlytics;

public interface CrashlyticsServiceInterface {
    void enable();

    void logMessage(final String message);

    void setUserId(final String userId);
}
