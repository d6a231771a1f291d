package location

import android.location.Location
import android.os.Looper
import app.callback.TaskWrapper
import app.location.CallbackHolder
import app.location.LocationRefresher
import app.location.ResolutionFailureHandler

/**
 * The location client of one mobile services platform (Play services or HMS), chosen once by
 * LocationClientHolder.
 */
interface LocationProvider {

    fun requestLocationUpdates(config: LocationConfig, callback: CallbackHolder, looper: Looper): TaskWrapper<Void>

    fun checkLocationSettings(settings: LocationSettings, refresher: LocationRefresher, failure: ResolutionFailureHandler)

    fun getCurrentLocation(config: CurrentLocationConfig): TaskWrapper<Location>

    fun getLastLocation(): TaskWrapper<Location?>
}
