/*
 * Implements LocationProvider on Google Play services: the fused client serves repeated updates,
 * one-shot fixes and the cached last fix, and the settings client checks location settings. Both
 * clients are created once from the given context and reused by every call. Each location call
 * hands back the Play Task inside a TaskWrapper.
 */
package app.location3

import android.content.Context
import android.location.Location
import android.os.Looper
import app.callback.TaskWrapper
import app.location.CallbackHolder
import app.location.LocationRefresher
import app.location.ResolutionFailureHandler
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import location.CurrentLocationConfig
import location.LocationConfig
import location.LocationProvider
import location.LocationSettings

internal class PlayLocationProvider(
    context: Context
) : LocationProvider {

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    private val settingsClient = LocationServices.getSettingsClient(context)

    override fun requestLocationUpdates(config: LocationConfig, callback: CallbackHolder, looper: Looper): TaskWrapper<Void> {
        // The holder's target must be a Play LocationCallback, otherwise the cast throws
        // ClassCastException; updates are delivered on the given looper.
        return TaskWrapper(fusedClient.requestLocationUpdates(config.toGmsRequest(), callback.target as LocationCallback, looper))
    }

    override fun checkLocationSettings(settings: LocationSettings, refresher: LocationRefresher, failure: ResolutionFailureHandler) {
        // The wrapped settings value must hold a Play LocationSettingsRequest for this cast to
        // succeed; success goes to a LocationSettingsHandler built around the refresher, failure
        // to the failure handler.
        settingsClient.checkLocationSettings(settings.m as LocationSettingsRequest)
            .addOnSuccessListener(com.google.android.material.button.a_2(LocationSettingsHandler(refresher)))
            .addOnFailureListener(com.google.firebase.crashlytics.internal.concurrency.b_2(failure))
    }

    override fun getCurrentLocation(config: CurrentLocationConfig): TaskWrapper<Location> {
        val builder = CurrentLocationRequest.Builder()
        // One-shot fixes always use balanced power and coarse granularity, whatever the config
        // says.
        builder.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
        builder.setGranularity(Granularity.GRANULARITY_COARSE)
        // With no maximum age set, the builder keeps its own default for how old a cached fix may
        // be.
        config.maxUpdateAgeMillis?.let {
            builder.setMaxUpdateAgeMillis(it.toLong())
        }
        // Passing null as the cancellation token means this request cannot be cancelled by the
        // caller.
        return TaskWrapper(fusedClient.getCurrentLocation(builder.build(), null))
    }

    override fun getLastLocation(): TaskWrapper<Location?> {
        // The result may be null, for example when no fix is cached yet.
        return TaskWrapper(fusedClient.lastLocation)
    }
}
