package app.analytics

import android.content.Context

/**
 * The app's side of the IWA audience measurement. `setup2` runs in every process at start and
 * keeps the application context that the measurement calls need.
 */
object IwaTracker {

    lateinit var context: Context

    @JvmStatic
    fun setup2(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
