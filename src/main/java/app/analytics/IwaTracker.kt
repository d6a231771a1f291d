package app.analytics

import android.content.Context
import pl.obsalix.iwamobilesdk.IWA

/**
 * The app's side of the IWA audience measurement. `setup2` runs in every process at start and
 * keeps the application context that the measurement calls need.
 */
object IwaTracker {

    lateinit var context: Context

    /** Counts the activities' resumes and pauses; a return from background continues the page view. */
    @JvmField
    val appState = ForegroundTracker()

    @JvmStatic
    fun setup2(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun pageView(name: String) {
        IWA.INSTANCE.sendScreen(name)
    }

    @JvmStatic
    fun continuePageView() {
        IWA.INSTANCE.onReturnFromBackground()
    }

    /** The custom variables are sent in order; the items list is not part of the event. */
    @JvmStatic
    fun eventWithCustomVariables(items: ArrayList<*>?, variables: Array<String>) {
        IWA.INSTANCE.sendEvent(variables)
    }
}
