/*
 * Runnable whose only job is to call LocationUtils.requestCurrentLocation when it runs.
 */
package app.location;

public final class LocationCheckRunner implements Runnable {

    @Override
    public final void run() {
        LocationUtils.requestCurrentLocation();
    }
}
