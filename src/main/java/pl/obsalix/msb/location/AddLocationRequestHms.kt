/*
 * HMS counterpart of AddLocationRequestGms: it converts the request with toHmsRequest, adds it to
 * the wrapped Huawei builder and returns the result in a new Builder, typed as Any.
 */
package pl.obsalix.msb.location

import com.huawei.hms.location.LocationSettingsRequest as HmsLocationSettingsRequest

class AddLocationRequestHms(
        private val builder: LocationSettingsRequest.Builder,
        private val request: LocationRequest
) : () -> Any {
    override fun invoke(): Any {
        return (builder.instance as HmsLocationSettingsRequest.Builder).addLocationRequest(
                request.toHmsRequest()).let { LocationSettingsRequest.Builder(it) }
    }
}
