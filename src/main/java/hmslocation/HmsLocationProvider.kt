package hmslocation

import android.content.Context
import android.location.Location
import android.os.Looper
import app.callback.TaskWrapper
import app.location.CallbackHolder
import app.location.LocationRefresher
import app.location.ResolutionFailureHandler
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationServices
import location.CurrentLocationConfig
import location.LocationConfig
import location.LocationProvider
import location.LocationSettings
import pl.obsalix.msb.location.LocationSettingsRequest
import pl.obsalix.msb.location.hms.HMSLocationService

/**
 * The HMS counterpart of PlayLocationProvider. The settings check goes through the HMS location
 * service of pl.obsalix.msb.location, which maps the status codes for ResolutionFailureHandler.
 */
internal class HmsLocationProvider(
    context: Context
) : LocationProvider {

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationService = HMSLocationService(context)

    override fun requestLocationUpdates(config: LocationConfig, callback: CallbackHolder, looper: Looper): TaskWrapper<Void> {
        // callback.target must be an HMS LocationCallback (HmsLocationCallbackBridge).
        return TaskWrapper(fusedClient.requestLocationUpdates(config.toHmsRequest(), callback.target as LocationCallback, looper))
    }

    override fun checkLocationSettings(settings: LocationSettings, refresher: LocationRefresher, failure: ResolutionFailureHandler) {
        locationService.checkLocationSettings(LocationSettingsRequest(settings.request), refresher, failure)
    }

    override fun getCurrentLocation(config: CurrentLocationConfig): TaskWrapper<Location> {
        // HMS has no single current-location call; its last known location answers instead.
        return TaskWrapper(fusedClient.lastLocation)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLastLocation(): TaskWrapper<Location?> {
        return TaskWrapper(fusedClient.lastLocation) as TaskWrapper<Location?>
    }
}
