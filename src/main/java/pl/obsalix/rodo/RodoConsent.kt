package pl.obsalix.rodo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultLauncher
import app.board.BoardCallback
import app.board.BoardDataScheduler
import pl.obsalix.rodo.dynamic.KeywordsData
import pl.obsalix.rodo.dynamic.pref.BoardPref
import java.util.EnumSet

/**
 * Entry point of the consent screens. `initialize` keeps the application's config; the screens
 * read it back through the getters, which throw until then.
 */
object RodoConsent {

    /** [getName] is the brand's path segment in the consent page's address. */
    enum class Brand(private val pathName: String) {
        OBSALIX("obsalix");

        fun getName(): String = pathName
    }

    /** [getValue] is the status' path segment in the consent page's address. */
    enum class Status(private val pathValue: String) {
        NOT_DEFINED("not-defined");

        fun getValue(): String = pathValue
    }

    /** The board's settings (BoardDataScheduler keeps a slot for them; nothing fills it). */
    class Settings

    /**
     * The client of the consent host's APIs: its path segment (the brand), the library version it
     * reports, and the keywords a board shows until a board message brings its own.
     */
    class Client {
        val libVersion = "1.0"

        fun getSegmentValue(): String = getBrand().getName()

        val defaultKeywordsData: KeywordsData
            get() = KeywordsData(getBrand().getName(), "", "", "")
    }

    @JvmField
    val rodoClient = Client()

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

    /** Set by the application through [setDebugMode]; the screens log more while it is on. */
    @JvmStatic
    fun isDebugMode(): Boolean = debugMode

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

    /** Every consent category, the ones the settings screen shows. */
    @JvmStatic
    fun getCategories(): Set<ConsentCategory> = EnumSet.allOf(ConsentCategory::class.java)

    /** The brand, once [initialize] has run; throws before that. */
    fun getInitializedBrand(): Brand = getBrand()

    /**
     * A consent was given or changed on the screen: the app's traffic listener, when one is set,
     * gets the new status code ("1" to "5", see RodoPreferenceManager.getStatusCode).
     */
    @JvmStatic
    fun notifyConsentChanged() {
        val context = context ?: throw IllegalStateException("RodoConsent.initialize was not called")
        val status = RodoPreferenceManager.getInstance(context).statusCode
        RodoAppConnector.getInstance(context).trafficListener?.onStatusChanged(status.toInt())
    }

    /** The consent key/value pair that ad requests carry as custom targeting. */
    @JvmStatic
    fun getTargeting(): Pair<String, String> =
        RodoAppConnector.getInstance(context ?: throw IllegalStateException("RodoConsent.initialize was not called"))
            .trackingParams

    /** The consent settings (the drawer's privacy policy entry), started for a result as the old menu did. */
    @JvmStatic
    fun showPolicy(activity: Activity) = RodoAppConnector.showSettingsForResult(activity)

    /**
     * Starts the consent screen through [launcher] when the consents the current state needs are
     * not all given (the same rule as RodoAppConnector.showRegulationsIfNeeded), else the board's
     * view when a newer board is cached, and tells whether it was started; the launcher's callback
     * then goes on.
     */
    @JvmStatic
    fun ensureConsent(activity: Activity, launcher: ActivityResultLauncher<Intent>): Boolean {
        val prefs = RodoPreferenceManager.getInstance(activity)
        val needed = when (RodoAppConnector.getInstance(activity).state) {
            RodoAppConnector.RodoState.ANALYTICS, RodoAppConnector.RodoState.POCZTA_INT -> !prefs.isThirdChecked
            else -> !(prefs.isThirdChecked && prefs.isFirstChecked && prefs.isSecondChecked)
        }
        // Named, not referenced, so that this entry point does not pull the screen's class in.
        val intent = Intent().setClassName(activity, "pl.obsalix.rodo.RodoActivity")
        intent.putExtra("show_settings_key", false)
        intent.putExtra("is_started_for_result", true)
        // The consents given, the board that the scheduler dispatches from its cached message (newer than the
        // accepted one) is shown instead; the scheduler's first use starts its hourly fetch.
        val board = BoardCallback { intent.putExtra("view_type_key", RodoScreen.DYNAMIC_VIEW).putExtra("dynamic_board_data", it) }
        BoardDataScheduler.listeners.add(board)
        if (!needed) BoardPref.prefDynamicMessageData?.let(BoardDataScheduler::dispatchData)
        BoardDataScheduler.listeners.remove(board)
        if (needed) intent.putExtra("view_type_key", RodoScreen.SPLASH_COOKIES_VIEW)
        else if (!intent.hasExtra("view_type_key")) return false
        launcher.launch(intent)
        return true
    }
}
