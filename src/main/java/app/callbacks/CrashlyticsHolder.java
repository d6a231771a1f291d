/*
 * A plain holder with one public, mutable field that starts as null.
 */
package app.callbacks;

public final class CrashlyticsHolder {
    public com.google.firebase.crashlytics.internal.b_2 crashlyticsCore;
}
