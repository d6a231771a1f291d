/*
 * Holds an update interval and converts it to an equivalent location request for either Google
 * Play services or HMS; both converters set balanced-power priority, the same interval and a limit
 * of one update, so an interval of 0 is passed through unchanged.
 */
package location

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

class LocationConfig {

    var intervalMillis: Long = 0

    fun toGmsRequest(): LocationRequest {
        val builder = LocationRequest.Builder(intervalMillis)
        builder.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
        builder.setMaxUpdates(1)
        return builder.build()
    }

    fun toHmsRequest(): com.huawei.hms.location.LocationRequest {
        return com.huawei.hms.location.LocationRequest().apply {
            setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            setInterval(intervalMillis)
            setNumUpdates(1)
        }
    }
}
