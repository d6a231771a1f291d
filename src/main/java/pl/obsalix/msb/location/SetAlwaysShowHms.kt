/*
 * HMS counterpart of SetAlwaysShowGms: it calls setAlwaysShow on the wrapped Huawei builder and
 * returns the result in a new Builder.
 */
package pl.obsalix.msb.location

import com.huawei.hms.location.LocationSettingsRequest as HmsLocationSettingsRequest

class SetAlwaysShowHms(
        private val builder: LocationSettingsRequest.Builder
) : () -> Any {
    private val show = true
    override fun invoke(): Any {
        return (builder.instance as HmsLocationSettingsRequest.Builder).setAlwaysShow(show)
                .let { LocationSettingsRequest.Builder(it) }
    }
}
