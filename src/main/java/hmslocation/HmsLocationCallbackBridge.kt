package hmslocation

import app.location.CallbackHolder
import app.location.LocationUtils
import app.settings2.Settings2
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import location.LocationResultValue

/**
 * The HMS counterpart of LocationCallbackBridge: stores each batch of locations in Settings2 and
 * reports every non-null one.
 */
class HmsLocationCallbackBridge(
    private val callback: CallbackHolder
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        val locations = result.locations
        Settings2.instance.locationResult = LocationResultValue(result.lastLocation, locations)
        locations.forEach { location ->
            if (location != null) {
                LocationUtils.reportLocation(location)
            }
        }
    }
}
