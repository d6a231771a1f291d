/*
 * Implements LocationServiceInterface on top of the Google Play services fused location and
 * settings clients, which are created once from the given context and shared by every call.
 * Project wrapper types are unwrapped on the way in: the settings request and the callback's
 * _source are cast to their Google types, and the LocationRequest is converted with toGmsRequest.
 * Results arrive asynchronously through Task listeners that call the caller's lambdas.
 */
package pl.obsalix.msb.location.gms

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import pl.obsalix.msb.location.LocationCallback
import pl.obsalix.msb.location.LocationRequest
import pl.obsalix.msb.location.LocationServiceInterface
import pl.obsalix.msb.location.LocationSettingsRequest

internal class GMSLocationService(context: Context) : LocationServiceInterface {

    private val fusedLocationClient: FusedLocationProviderClient

    private val settingsClient: SettingsClient

    /**
     * Each branch passes the context to the same two factories, so an Activity and any other
     * Context get clients obtained the same way.
     */
    init {
        if (context is Activity) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            settingsClient = LocationServices.getSettingsClient(context)
        } else {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            settingsClient = LocationServices.getSettingsClient(context)
        }
    }

    override fun checkLocationSettings(
        locationSettingsRequest: LocationSettingsRequest,
        onSuccess: () -> Unit,
        onError: (resultCode: Int, exception: Exception) -> Unit
    ) {

        // The wrapper's instance must hold a Google LocationSettingsRequest, or this cast throws
        // ClassCastException before the check starts.
        settingsClient.checkLocationSettings(
            locationSettingsRequest.instance as com.google.android.gms.location.LocationSettingsRequest
        )
            .addOnSuccessListener(OnSuccessListener {
                onSuccess()
            })
            .addOnFailureListener(OnFailureListener {

                // Status codes 6 and 8502 are passed on unchanged, any other becomes -1
                when ((it as ApiException).getStatusCode()) {
                    // Example: status 6 with a ResolvableApiException gives onError(6,
                    // GMSResolvableApiException(it)), so the caller gets the project's wrapper
                    // type instead of the Google class; a non-resolvable exception is passed on as
                    // is.
                    6 -> {
                        onError(
                            6,
                            if (it is ResolvableApiException) { GMSResolvableApiException(it) }
                            else {it}
                        )
                    }
                    8502 -> {
                        onError(
                            8502,
                            if (it is ResolvableApiException) { GMSResolvableApiException(it) }
                            else {it}
                        )
                    }
                    else -> {
                        // Example: status 16 gives onError(-1, it), so callers can tell only the
                        // two codes above apart from all other failures.
                        onError(
                            -1,
                            if (it is ResolvableApiException) { GMSResolvableApiException(it) }
                            else {it}
                        )
                    }
                }
            })
    }

    /**
     * Lint's permission check is suppressed, so the caller must hold location permission before
     * calling; _source must be a Google LocationCallback, such as a GMSSourceLocationCallback, or
     * the cast throws.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        lr: LocationRequest,
        callback: LocationCallback,
        looper: Looper
    ) {
        fusedLocationClient.requestLocationUpdates(
            lr.toGmsRequest(),
            callback._source as com.google.android.gms.location.LocationCallback,
            looper
        )
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(onSuccess: (Location?) -> Unit, onError: (Exception) -> Unit) {
        // The last known location may be null, and onSuccess receives it unchanged; onError gets
        // the Task's exception.
        fusedLocationClient.lastLocation.addOnSuccessListener(
            OnSuccessListener {
                onSuccess(it)
            }).addOnFailureListener(
            OnFailureListener {
                onError(it)
            })
    }

}
