package pl.obsalix.rodo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultLauncher

/**
 * Entry point of the consent screens. `initialize` keeps the application's config; the screens
 * read it back through the getters, which throw until then.
 */
object RodoConsent {

    enum class Brand { OBSALIX }

    enum class Status { NOT_DEFINED }

    private var context: Context? = null
    private var config: RodoConfig? = null
    private var debugMode = false

    @JvmStatic
    fun initialize(context: Context, config: RodoConfig) {
        this.context = context.applicationContext ?: context
        this.config = config
    }

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    private fun config(): RodoConfig =
        config ?: throw IllegalStateException("RodoConsent.initialize was not called")

    @JvmStatic
    fun getClient(): RodoClient = config().context

    @JvmStatic
    fun getBrand(): Brand = config().client

    @JvmStatic
    fun getAppIdentifier(): Status = config().identifier

    @JvmStatic
    fun getAgreeTypes(): Set<ConsentCategory> = config().agreeTypes

    /** The consent key/value pair that ad requests carry as custom targeting. */
    @JvmStatic
    fun getTargeting(): Pair<String, String> =
        RodoAppConnector.getInstance(context ?: throw IllegalStateException("RodoConsent.initialize was not called"))
            .trackingParams

    /**
     * Starts the consent screen through [launcher] when the consents the current state needs are
     * not all given (the same rule as RodoAppConnector.showRegulationsIfNeeded) and tells whether
     * it was started; the launcher's callback then goes on.
     */
    @JvmStatic
    fun ensureConsent(activity: Activity, launcher: ActivityResultLauncher<Intent>): Boolean {
        val prefs = RodoPreferenceManager.getInstance(activity)
        val needed = when (RodoAppConnector.getInstance(activity).state) {
            RodoAppConnector.RodoState.ANALYTICS, RodoAppConnector.RodoState.POCZTA_INT -> !prefs.isThirdChecked
            else -> !(prefs.isThirdChecked && prefs.isFirstChecked && prefs.isSecondChecked)
        }
        if (!needed) return false
        // Named, not referenced, so that this entry point does not pull the screen's class in.
        val intent = Intent().setClassName(activity, "pl.obsalix.rodo.RodoActivity")
        intent.putExtra("view_type_key", RodoScreen.SPLASH_COOKIES_VIEW)
        intent.putExtra("show_settings_key", false)
        intent.putExtra("is_started_for_result", true)
        launcher.launch(intent)
        return true
    }
}
