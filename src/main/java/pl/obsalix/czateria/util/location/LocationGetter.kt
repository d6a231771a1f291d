package pl.obsalix.czateria.util.location

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import pl.obsalix.czateria.CzateriaApplication
import pl.obsalix.czateria.R
import app.settings2.Settings2
import pl.obsalix.czateria.comp.main.event.location.LocationEvent
import pl.obsalix.czateria.comp.main.event.location.ResolvableApiExceptionEvent
import pl.obsalix.czateria.comp.main.event.location.TurningLocationCanceledEvent
import pl.obsalix.msb.location.LocationRequest
import pl.obsalix.msb.location.LocationServicesBridge
import pl.obsalix.msb.location.LocationSettingsRequest
import pl.obsalix.msb.location.ResolvableApiException
import timber.log.Timber
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object LocationGetter {
    /**
     * Instance to [LocationServicesBridge]
     */
    private val locationServicesBridge: LocationServicesBridge =
        LocationServicesBridge(CzateriaApplication.getContext())

    @JvmStatic
    fun requestLastLocation() {
        locationServicesBridge.requestLocation(
            onSuccess = { onLastLocation(it) },
            onError = { onLocationError(it) }
        )
    }

    private fun onLastLocation(location: Location?) {
        Timber.d("last location: %s", location)

        publishLocation(location)
    }

    private fun onLocationError(throwable: Exception) {
        Timber.e(IllegalStateException(throwable))
    }

    /**
     * Method get user location
     *
     * @param forceUpdate true - check the location settings before requesting updates, false - skip the check when a location is already saved
     */
    @JvmStatic
    fun requestLocation(forceUpdate: Boolean) {
        // Nothing is requested until the server has been notified, so this is checked before any
        // settings dialog or location update.
        if (!Settings2.instance.snEnabled) {
            Timber.e("Don't retrieve current location")
            return
        }

        // a location is already saved, so the settings check is skipped
        if (!forceUpdate && Settings2.remoteConfig.getInt("lat", Settings2.instance.latitude) != 0 && Settings2.remoteConfig.getInt("lon", Settings2.instance.longitude) != 0) {
            startLocationUpdates()
            return
        }

        // Handed to the resolvable-exception event below, so the settings dialog can start updates
        // once the user turns location on.
        val onLocationEnabledRunnable: OnLocationEnabledRunnable =
            object : OnLocationEnabledRunnable {
                override fun run() {
                    startLocationUpdates() //success Turning location
                }
            }

        // With the GPS or network provider already on, the settings check is skipped and updates
        // start at once.
        if (isLocationProviderEnabled()) {
            onLocationEnabledRunnable.run()
            return
        }

        // Create a location settings request for the location request
        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest())
                .setAlwaysShow(true)

        val request: LocationSettingsRequest = builder.build()

        // Check whether the configuration of the device side service location is met.
        locationServicesBridge.locationService.checkLocationSettings(
            request,
            { onSettingsSatisfied() },
            { statusCode, throwable ->
                handleSettingsResult(
                    onLocationEnabledRunnable,
                    statusCode,
                    throwable
                )
            }
        )
    }

    /**
     * Handles the success result of the location settings check.
     */
    private fun onSettingsSatisfied() {
        startLocationUpdates()
    }

    /**
     * Handles the error result of the location settings check.
     */
    private fun handleSettingsResult(
        onLocationEnabledRunnable: OnLocationEnabledRunnable,
        statusCode: Int?,
        throwable: Exception?
    ) {
        val onLocationCanceledRunnable: OnLocationCanceledRunnable =
            object : OnLocationCanceledRunnable {
                override fun run() {
                    onTurningLocationCanceled() // failure Turning location
                }
            }
        // Any status other than 6 or 8502 is only logged, and no updates are started.
        when (statusCode) {
            6 -> {
                // 6: The location settings are not satisfied, the exception can be resolved by asking the user.
                EventBus.getDefault().post(
                    ResolvableApiExceptionEvent(
                        throwable as ResolvableApiException,
                        onLocationEnabledRunnable,
                        onLocationCanceledRunnable
                    )
                )
            }

            8502 -> {
                // 8502: The location settings can't be changed from a dialog, so the system settings are opened.
                val context = CzateriaApplication.getContext()
                val msg = context.getString(R.string.turn_location_by_settings)
                Timber.e(
                    UnsupportedOperationException(msg)
                )
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                // The toast explains why the system settings screen opens without a dialog.
                context.startActivity(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

            else -> Timber.e(IllegalStateException("Don't handled statusCode: $statusCode"))
        }
    }

    private fun onTurningLocationCanceled() {
        EventBus.getDefault().post(TurningLocationCanceledEvent())
    }


    /**
     * Requests location updates delivered to [CustomLocationCallback].
     */
    private fun startLocationUpdates() {
        // Request location updates
        locationServicesBridge.locationService.requestLocationUpdates(
            createLocationRequest(),
            CustomLocationCallback.getInstance(),
            Looper.myLooper()
        )
    }

    /**
     * Creates a [LocationRequest] to specify the frequency of location updates.
     */
    private fun createLocationRequest(): LocationRequest {
        Timber.d("KK: create request location")
        val locationRequest = LocationRequest()

        // Set the request parameters
        locationRequest.setNumUpdates(1) // Number of location updates to be requested.
        locationRequest.setFastestInterval(100) // Minimum interval between requests for receiving location information (unit: ms).
        locationRequest.setInterval(100) // Interval between requests for receiving location information (unit: ms).
        locationRequest.setPriority(102) // Priority: balanced power accuracy.
        return locationRequest
    }

    /**
     * Check whether the device-side location service is available.
     */
    @JvmStatic
    fun isLocationProviderEnabled(): Boolean {
        // Check whether the device-side location service is available.
        return !(!getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) && !getLocationManager()
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }

    private fun getLocationManager(): LocationManager {
        val context: Context = CzateriaApplication.getContext()
        return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Keeps two decimal places, scaled to millionths. For example, 52.2297 rounds to 5223 and
     * becomes 52230000.
     */
    @JvmStatic
    fun encodeCoordinate(toEncode: Double): Int {
        return (Math.round(toEncode * 100.0) * 10000L).toInt()
    }

    @JvmStatic
    fun decodeCoordinate(toDecode: Int): Double {
        // Zero returns 0.0, the same value the division would give.
        if (toDecode == 0) return 0.0
        // Reverses encodeCoordinate. For example, 52230000 becomes 52.23; the digits dropped
        // during encoding are not recovered.
        val result = toDecode / 1000000.0
        return result
    }

    /**
     * @return the distance between the 2 points in meters
     */
    @JvmStatic
    fun haversineDistance(
        latitude1: Double,
        longitude1: Double,
        latitude2: Double,
        longitude2: Double
    ): Double {

        // Haversine formula. Degrees are converted to radians before any trigonometry.
        val φ1 = latitude1 * (Math.PI / 180) // φ, λ in radians
        val φ2 = latitude2 * (Math.PI / 180)
        val Δφ = φ2 - φ1
        val Δλ = longitude2 * (Math.PI / 180) - longitude1 * (Math.PI / 180)

        val R = 6367444.00 // meters, radius of the earth

        // a is the squared half-chord between the points and c the central angle. One degree of
        // latitude gives c ≈ 0.01745 and d ≈ 111 km.
        val a = sin(Δφ / 2) * sin(Δφ / 2) + cos(φ1) * cos(φ2) * sin(Δλ / 2) * sin(Δλ / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        val d = R * c
        return d
    }

    /**
     * Posts the given location as a [LocationEvent].
     */
    @JvmStatic
    fun publishLocation(location: Location?) {
        // A null location is dropped and no event is posted.
        if (location != null) {
            val latitude = location.latitude
            val longitude = location.longitude
            Timber.d("latitude: %s, longitude: %s", latitude, longitude)

            EventBus.getDefault().post(LocationEvent(location))
        }
    }

    /**
     * Separate types keep the enabled and canceled callbacks apart in the event.
     */
    private interface OnLocationEnabledRunnable : Runnable

    private interface OnLocationCanceledRunnable : Runnable
}
