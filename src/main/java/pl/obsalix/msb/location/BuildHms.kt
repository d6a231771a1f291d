/*
 * Last HMS builder step: it builds the wrapped Huawei builder and wraps the platform request in
 * LocationSettingsRequest, returned as Any for the caller to cast.
 */
package pl.obsalix.msb.location

import com.huawei.hms.location.LocationSettingsRequest as HmsLocationSettingsRequest

class BuildHms(private val builder: LocationSettingsRequest.Builder) : () -> Any {
    override fun invoke(): Any {
        val request = (builder.instance as HmsLocationSettingsRequest.Builder).build()
        return LocationSettingsRequest(request)
    }
}
