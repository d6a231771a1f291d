/*
 * Declares a location service contract using Kotlin function callbacks: a settings check reports
 * success or an Integer with an Exception, the last location arrives or fails, and updates reach a
 * callback on a given Looper.
 */
package pl.obsalix.msb.location;

import android.location.Location;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface LocationServiceInterface {
    void checkLocationSettings(final LocationSettingsRequest settings, final Function0<Unit> onSuccess, final Function2<? super Integer, ? super Exception, Unit> onFailure);

    void getLastLocation(final Function1<? super Location, Unit> onSuccess, final Function1<? super Exception, Unit> onFailure);

    void requestLocationUpdates(final LocationRequest request, final LocationCallback callback, final Looper looper);
}
