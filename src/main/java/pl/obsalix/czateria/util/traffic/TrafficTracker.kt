package pl.obsalix.czateria.util.traffic

import android.content.Context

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
}
