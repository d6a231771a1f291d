package app.analytics

import android.content.Context
import pl.obsalix.iwamobilesdk.IWA
import pl.obsalix.iwamobilesdk.traffic.datatype.send.SetupParams

/**
 * The app's side of the IWA audience measurement. `setup2` runs in every process at start, keeps the
 * application context and sets the SDK up (the app's package as its id). Screens and events go to the SDK
 * only with the consent to analytics: the consent library's third check (its "rodo_preferences", unset
 * reads as given), as [pl.obsalix.czateria.util.traffic.TrafficTracker] reads it.
 */
object IwaTracker {

    lateinit var context: Context

    /** Counts the activities' resumes and pauses; a return from background continues the page view. */
    @JvmField
    val appState = ForegroundTracker()

    @JvmStatic
    fun setup2(context: Context) {
        this.context = context.applicationContext ?: context
        IWA.INSTANCE.init(this.context, this.context.packageName, SetupParams.Builder())
    }

    private fun consented() = context.getSharedPreferences("rodo_preferences", Context.MODE_PRIVATE)
        .getBoolean("third_checked", true)

    @JvmStatic
    fun pageView(name: String) {
        if (consented()) IWA.INSTANCE.sendScreen(name)
    }

    /** The screen last sent is left. */
    @JvmStatic
    fun endPageView() {
        if (consented()) IWA.INSTANCE.sendEndScreen()
    }

    @JvmStatic
    fun continuePageView() {
        if (consented()) IWA.INSTANCE.onReturnFromBackground()
    }

    /** The custom variables are sent in order; the items list is not part of the event. */
    @JvmStatic
    fun eventWithCustomVariables(items: ArrayList<*>?, variables: Array<String>) {
        if (consented()) IWA.INSTANCE.sendEvent(variables)
    }
}
