package app.location

import android.location.Location
import android.location.LocationManager
import app.location.events.LocationEvent
import app.settings2.Settings2
import org.greenrobot.eventbus.EventBus as EventHub
import com.google.android.gms.location.LocationSettingsRequest
import java.util.concurrent.TimeUnit
import location.CurrentLocationRequest
import location.LocationClientHolder
import location.LocationConfig
import location.LocationSettings
import logging.Logger
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import pl.obsalix.msb.core.selectByImplementation
import pl.obsalix.czateria.CzateriaApplication

object LocationUtils {

    @JvmField
    val locationClient = LocationClientHolder(CzateriaApplication.instance)

    @JvmStatic
    fun reportLocation(location: Location?) {
        if (location != null) {
            val latitude = location.latitude
            val longitude = location.longitude
            Logger.instance.debug("latitude: %s, longitude: %s", latitude, longitude)
            EventHub.getDefault().post(LocationEvent(location))
        }
    }

    @JvmStatic
    fun createLocationRequest(): LocationConfig {
        Logger.instance.debug("create request location")
        val request = LocationConfig()
        // Updates are asked for every 100 ms.
        request.intervalMillis = 100L
        return request
    }

    @JvmStatic
    fun requestCurrentLocation() {
        Logger.instance.debug("retrieve current location")
        val currentLocationRequest = CurrentLocationRequest()
        // 15 minutes, which is 900000 ms.
        currentLocationRequest.maxUpdateAgeMillis = TimeUnit.MINUTES.toMillis(15L)
        val task = locationClient.client.getCurrentLocation(currentLocationRequest)
        // Kind 0 starts continuous updates when the result is null.
        task.addOnSuccessListener(LocationFunction(0))
        task.addOnFailureListener(ExceptionLogger())
    }

    @JvmStatic
    fun microDegreesToDegrees(value: Int): Double {
        if (value == 0) {
            return 0.0
        }
        return value / 1E06
    }

    @JvmStatic
    fun isLocationEnabled(): Boolean {
        // True when either the GPS or the network provider is on.
        return (CzateriaApplication.instance.getSystemService("location") as LocationManager).isProviderEnabled("gps") ||
            (CzateriaApplication.instance.getSystemService("location") as LocationManager).isProviderEnabled("network")
    }

    @JvmStatic
    fun fetchLocation(isOnResume: Boolean) {
        if (!Settings2.instance.snEnabled) {
            Logger.instance.info("Don't retrieve current location")
            return
        }
        // Outside resume, a stored position with both coordinates non-zero skips the settings
        // check; a coordinate equal to 0 counts as missing.
        if (!isOnResume &&
            Settings2.remoteConfig.getInt("lat", Settings2.instance.latitude) != 0 &&
            Settings2.remoteConfig.getInt("lon", Settings2.instance.longitude) != 0
        ) {
            requestCurrentLocation()
            return
        }
        val locationCheckRunner = LocationCheckRunner()
        // An enabled provider makes the settings check unnecessary.
        if (isLocationEnabled()) {
            requestCurrentLocation()
            return
        }
        // Settings builder of the active mobile services platform
        val platformBuilder = selectByImplementation(
            com.google.firebase.crashlytics.internal.concurrency.h(1),
            com.google.firebase.crashlytics.internal.concurrency.i_2(1),
        )
        val settingsBuilder = LocationSettings.Builder(platformBuilder)
        val locationRequest = createLocationRequest()
        // The three steps each read the platform again and the GMS branches cast the delegate, so
        // the platform must stay the same for all of them.
        val withRequest = when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> {
                val builder = (settingsBuilder.delegate as LocationSettingsRequest.Builder)
                    .addLocationRequest(locationRequest.toGmsRequest())
                LocationSettings.Builder(builder)
            }
            AdImplementation.HMS -> LocationSettings.Builder.addLocationRequest(settingsBuilder, locationRequest)
        }
        val alwaysShown = when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> {
                val builder = (withRequest.delegate as LocationSettingsRequest.Builder)
                    .setAlwaysShow(true)
                LocationSettings.Builder(builder)
            }
            AdImplementation.HMS -> LocationSettings.Builder.setAlwaysShow(withRequest)
        }
        val locationSettingsRequest = when (ImplementationSelector.currentImplementation) {
            AdImplementation.GMS -> {
                val request = (alwaysShown.delegate as LocationSettingsRequest.Builder).build()
                LocationSettings(request)
            }
            AdImplementation.HMS -> LocationSettings.Builder.build(alwaysShown)
        }
        // Success goes to LocationRefresher and failure goes to ResolutionFailureHandler with the
        // runner.
        locationClient.client.checkLocationSettings(
            locationSettingsRequest,
            LocationRefresher(),
            ResolutionFailureHandler(locationCheckRunner),
        )
    }
}
