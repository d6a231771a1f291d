/*
 * GMS builder step that converts the request with toGmsRequest, adds it to the wrapped Google
 * builder and returns the result in a new Builder, typed as Any.
 */
package pl.obsalix.msb.location

import com.google.android.gms.location.LocationSettingsRequest as GmsLocationSettingsRequest

class AddLocationRequestGms(
        private val builder: LocationSettingsRequest.Builder,
        private val request: LocationRequest
) : () -> Any {
    override fun invoke(): Any {
        // The cast throws ClassCastException if the wrapped instance is an HMS builder.
        return (builder.instance as GmsLocationSettingsRequest.Builder).let {
            it.addLocationRequest(request.toGmsRequest())
        }.let {
            LocationSettingsRequest.Builder(it)
        }
    }
}
