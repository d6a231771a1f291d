/*
 * GMS builder step that calls setAlwaysShow on the wrapped Google builder with its fixed show
 * field and returns the result in a new Builder, typed as Any.
 */
package pl.obsalix.msb.location

import com.google.android.gms.location.LocationSettingsRequest as GmsLocationSettingsRequest

class SetAlwaysShowGms(
        private val builder: LocationSettingsRequest.Builder
) : () -> Any {
    private val show = true
    override fun invoke(): Any {
        return (builder.instance as GmsLocationSettingsRequest.Builder).let {
            it.setAlwaysShow(show)
        }.let {
            LocationSettingsRequest.Builder(it)
        }
    }
}
