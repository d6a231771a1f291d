/*
 * Implements LocationServiceInterface on top of the Huawei HMS fused location and settings
 * clients, which are created once from the given context and shared by every call. Project wrapper
 * types are cast or converted with toHmsRequest to their HMS types before each call. Results come
 * back through HMS Task listeners. Settings failures are mapped as in the Google version, except
 * that one status code is treated as success.
 */
package pl.obsalix.msb.location.hms

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Looper

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.common.ApiException
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.SettingsClient

import pl.obsalix.msb.location.LocationCallback
import pl.obsalix.msb.location.LocationRequest
import pl.obsalix.msb.location.LocationServiceInterface
import pl.obsalix.msb.location.LocationSettingsRequest

internal class HMSLocationService(context: Context) : LocationServiceInterface {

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

        // The wrapper's instance must hold an HMS LocationSettingsRequest, or this cast throws
        // ClassCastException.
        settingsClient.checkLocationSettings(
            locationSettingsRequest.instance as com.huawei.hms.location.LocationSettingsRequest
        )
            .addOnSuccessListener(OnSuccessListener {
                onSuccess()
            })
            .addOnFailureListener(OnFailureListener {
                // Status code 10803 counts as success; 6 and 8502 are passed on unchanged, any other becomes -1
                when ((it as ApiException).getStatusCode()) {
                    6 -> {
                        onError(
                            6,
                            if (it is ResolvableApiException) { HMSResolvableApiException(it) }
                            else {it}
                        )
                    }
                    8502 -> {
                        onError(
                            8502,
                            if (it is ResolvableApiException) { HMSResolvableApiException(it) }
                            else {it}
                        )
                    }
                    // This failure is reported through onSuccess, so onError is not called and the
                    // caller sees the same outcome as a passing check.
                    10803 -> {
                        onSuccess()
                    }
                    else -> {
                        // Example: status 16 gives onError(-1, it), or onError(-1,
                        // HMSResolvableApiException(it)) when the exception is resolvable.
                        onError(
                            -1,
                            if (it is ResolvableApiException) { HMSResolvableApiException(it) }
                            else {it}
                        )
                    }
                }
            })
    }

    /**
     * _source must be an HMS LocationCallback, such as an HMSSourceLocationCallback, or the cast
     * throws; the looper decides which thread receives the updates.
     */
    override fun requestLocationUpdates(
        lr: LocationRequest,
        callback: LocationCallback,
        looper: Looper
    ) {
        fusedLocationClient.requestLocationUpdates(
            lr.toHmsRequest(),
            callback._source as com.huawei.hms.location.LocationCallback,
            looper
        )
    }

    override fun getLastLocation(onSuccess: (Location?) -> Unit, onError: (Exception) -> Unit) {
        // The location passed to onSuccess may be null; onError gets the Task's exception.
        fusedLocationClient.lastLocation
            .addOnSuccessListener(OnSuccessListener {
                onSuccess(it)
            })
            .addOnFailureListener(OnFailureListener {
                onError(it)
            })
    }

}
