/*
 * Wraps a platform location-settings request and its builder in ServiceInstance, so callers can
 * handle one type for both platforms. Each Builder method hands itself to a platform step object.
 * The addLocationRequest and setAlwaysShow steps return a new Builder around the updated platform
 * builder. The build step ends the chain by producing the wrapped request, and the no-argument
 * constructor decides which platform builder starts it.
 */
package pl.obsalix.msb.location

import com.google.android.gms.location.LocationSettingsRequest as GmsLocationSettingsRequest
import com.huawei.hms.location.LocationSettingsRequest as HmsLocationSettingsRequest

import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.selectByImplementation

class LocationSettingsRequest : ServiceInstance {

    class Builder : ServiceInstance {

        /**
         * Starts the chain with an empty platform builder chosen by selectByImplementation.
         */
        constructor() : super(
            selectByImplementation(
                hms = { HmsLocationSettingsRequest.Builder() },
                gms = { GmsLocationSettingsRequest.Builder() }
            )
        )
        constructor(builder: HmsLocationSettingsRequest.Builder) : super(builder)
        constructor(builder: GmsLocationSettingsRequest.Builder) : super(builder)

        /** Each step runs on the active implementation and returns a rewrapped builder. */
        fun addLocationRequest(request: LocationRequest): Builder =
            selectByImplementation(AddLocationRequestHms(this, request), AddLocationRequestGms(this, request)) as Builder

        /** The steps always set true: the dialog-always-show flag cannot be cleared. */
        fun setAlwaysShow(show: Boolean): Builder =
            selectByImplementation(SetAlwaysShowHms(this), SetAlwaysShowGms(this)) as Builder

        fun build(): LocationSettingsRequest =
            selectByImplementation(BuildHms(this), BuildGms(this)) as LocationSettingsRequest

    }

    constructor(request: HmsLocationSettingsRequest) : super(request)
    constructor(request: GmsLocationSettingsRequest) : super(request)

}
