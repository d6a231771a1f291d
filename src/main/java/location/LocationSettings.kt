package location

import com.google.android.gms.internal.measurement.i2_2
import com.huawei.hms.location.LocationSettingsRequest

class LocationSettings internal constructor(o: Any) : i2_2(o) {

    /**
     * Casts the wrapped value, so anything other than an HMS LocationSettingsRequest throws.
     */
    val request get() = m as LocationSettingsRequest

    class Builder internal constructor(o: Any) : i2_2(o) {

        val builder get() = m as LocationSettingsRequest.Builder

        companion object {
            fun createBuilder(): Any = LocationSettingsRequest.Builder()
            /**
             * Each extension wraps the HMS builder call's result in a new Builder.
             */
            fun Builder.addLocationRequest2(config: LocationConfig) = Builder(builder.addLocationRequest(config.toHmsRequest()))
            fun Builder.setAlwaysShow2() = Builder(builder.setAlwaysShow(true))
            fun Builder.build3() = LocationSettings(builder.build())
        }
    }
}
