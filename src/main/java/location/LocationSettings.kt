/*
 * Wraps HMS location-settings objects: the Builder companion functions create, extend and build an
 * HMS LocationSettingsRequest.Builder, rewrapping each returned value, while request and builder
 * cast the wrapped value back to the HMS type.
 */
package location

import com.google.android.gms.internal.measurement.i2_2
import com.huawei.hms.location.LocationSettingsRequest

class LocationSettings internal constructor(o: Any) : i2_2(o) {

    val request get() = m as LocationSettingsRequest

    class Builder internal constructor(o: Any) : i2_2(o) {

        val builder get() = m as LocationSettingsRequest.Builder

        companion object {
            fun createBuilder(): Any = LocationSettingsRequest.Builder()
            /**
             * Each function wraps the HMS builder call's result in a new Builder.
             */
            fun addLocationRequest(b: Builder, config: LocationConfig) = Builder(b.builder.addLocationRequest(config.toHmsRequest()))
            /**
             * Always passes true, so the flag can be turned on here but never off.
             */
            fun setAlwaysShow(b: Builder) = Builder(b.builder.setAlwaysShow(true))
            fun build(b: Builder) = LocationSettings(b.builder.build())
        }
    }
}
