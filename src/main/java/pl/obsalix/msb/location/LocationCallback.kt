/*
 * Base class that callers extend to receive location updates. Each instance creates a platform
 * source callback bound to itself, and subclasses override the two empty hooks to receive
 * converted results.
 */
package pl.obsalix.msb.location

import android.os.Parcelable
import pl.obsalix.msb.core.selectByImplementation
import pl.obsalix.msb.location.gms.GMSSourceLocationCallback
import pl.obsalix.msb.location.hms.HMSSourceLocationCallback

open class LocationCallback {
    val _source: SourceLocationCallback<out Parcelable, out Parcelable>

    init {
        // This runs before any subclass initializer, so the source receives a this whose subclass
        // fields are still unset.
        this._source = selectByImplementation(
            hms = { HMSSourceLocationCallback(this) },
            gms = { GMSSourceLocationCallback(this) }
        )
    }

    open fun onLocationResult(result: LocationResult) {

    }

    open fun onLocationAvailability(availability: LocationAvailability) {

    }
}
