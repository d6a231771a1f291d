/*
 * Last GMS builder step: it builds the wrapped Google builder and wraps the platform request in
 * LocationSettingsRequest, returned as Any for the caller to cast.
 */
package pl.obsalix.msb.location

import com.google.android.gms.location.LocationSettingsRequest as GmsLocationSettingsRequest

class BuildGms(private val builder: LocationSettingsRequest.Builder) : () -> Any {
    override fun invoke(): Any {
        val request = (builder.instance as GmsLocationSettingsRequest.Builder).build()
        return LocationSettingsRequest(request)
    }
}
