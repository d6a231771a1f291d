package appevents;

/**
 * Asks the resumed activity for the fine-location permission. The first activity that takes it
 * sets handled; onGranted or onDenied runs with the answer.
 */
public final class LocationPermissionEvent {
    public boolean handled;
    public final Runnable onGranted;
    public final Runnable onDenied;

    public LocationPermissionEvent(Runnable onGranted, Runnable onDenied) {
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }
}
