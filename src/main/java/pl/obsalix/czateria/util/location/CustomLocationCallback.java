/*
 * Receives location updates and forwards each non-null Location in a result, in list order, to
 * LocationGetter.publishLocation. A single shared instance is created lazily on first use.
 */
package pl.obsalix.czateria.util.location;

import android.location.Location;

import pl.obsalix.msb.location.LocationCallback;
import pl.obsalix.msb.location.LocationResult;

class CustomLocationCallback extends LocationCallback {


	private static CustomLocationCallback instance;


	public static CustomLocationCallback getInstance() {
		if (instance == null) {
			instance = new CustomLocationCallback();
		}
		return instance;
	}


	@Override
	public final void onLocationResult(LocationResult locationResult) {
		for (Location location : locationResult.getLocations()) {
			if (location != null) {
				LocationGetter.publishLocation(location);
			}
		}
	}
}
