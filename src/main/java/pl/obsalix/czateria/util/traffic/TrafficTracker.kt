package pl.obsalix.czateria.util.traffic

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's screen and event tracker. `initialize` runs in every process at start and keeps the
 * application context that the tracking calls need.
 */
object TrafficTracker {

    lateinit var context: Context

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * One named event with its parameters (none when null) to Firebase Analytics, whose collection
     * the consent settings switch.
     */
    fun trackEvent(params: Bundle?, event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
