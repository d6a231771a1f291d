package app.location

import android.location.Location
import android.os.Looper
import app.settings2.Settings2
import logging.Logger

/**
 * The expected type of p1 depends on kind.
 */
class LocationFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val location = p1 as Location?
                if (location == null) {
                    Logger.instance.debug("sendLocationRequest")
                    val locationClientHolder = LocationUtils.locationClient
                    val request = LocationUtils.createLocationRequest()
                    val holder = CallbackHolder.current
                    val locationResult = Settings2.instance.locationResult
                    // When a holder and a stored result both exist, the stored locations are
                    // reported first; otherwise a new holder backed by the platform bridge is
                    // created.
                    if (holder != null && locationResult != null) {
                        Settings2.instance.locationResult = locationResult
                        for (lastLocation in locationResult.locations) {
                            if (lastLocation != null) {
                                LocationUtils.reportLocation(lastLocation)
                            }
                        }
                    } else {
                        CallbackHolder.current = CallbackHolder(0)
                    }
                    // Non-null here because the branch above either checked it or assigned it.
                    val callback = CallbackHolder.current!!
                    val looper = Looper.getMainLooper()
                    locationClientHolder.client.requestLocationUpdates(request, callback, looper)
                } else {
                    Logger.instance.debug("current location: %s", location)
                    LocationUtils.reportLocation(location)
                }
                return Unit
            }
        }
        return null
    }
}
