package pl.obsalix.msb.location

import android.os.Parcelable

/**
 * The platform-side callback a LocationCallback builds for the selected services (GMS or HMS): it
 * receives the platform's result and availability and hands them on converted.
 */
interface SourceLocationCallback<R : Parcelable, A : Parcelable> {
    fun onLocationResult(result: R)

    fun onLocationAvailability(availability: A)
}
