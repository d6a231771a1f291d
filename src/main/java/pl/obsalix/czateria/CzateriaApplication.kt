/*
 * Sets up process-wide services in onCreate and keeps them reachable through the companion's
 * static fields. onCreate runs in both the main process and the ":service" process. The event bus,
 * implementation selection, settings, Crashlytics, ads, endpoints and traffic tracking are set up
 * in each process. Consent, session, fonts, GIFs and start-up work run only outside ":service".
 * initializeSettings copies stored preferences into Settings2.instance, and setupRodo configures
 * RodoConsent with this object as its client. CrashlyticsLogTree forwards non-debug log lines to
 * Crashlytics once loggingEnabled is set, and the companion flags record how far start-up has got.
 */
package pl.obsalix.czateria

import com.chibatching.kotpref.Kotpref
import app.ads.AdProviderHolder
import app.analytics.IwaTracker
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import app.chat.bridge.AppUtils
import app.chat.bridge.GifRepository
import app.chat.bridge.SessionManager
import io.reactivex.plugins.RxJavaPlugins
import com.evernote.android.state.StateSaver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.FirebaseApp
import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge as CrashLog
import debug.DebugLog
import endpoint.DefaultEndpointManager
import events.ComponentLoggerImpl
import factories.CallbackFactory
import app.host.IconCatalog
import androidx.core.content.res.ResourcesCompat
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import java.util.Collections
import java.util.Objects
import app.location.LocationUtils
import logging.Logger2
import net.grandcentrix.tray.core.ItemNotFoundException
import net.grandcentrix.tray.core.WrongTypeException
import org.greenrobot.eventbus.EventBusException
import perf.PerfMonitor as PerfLogger
import pl.obsalix.czateria.util.traffic.TrafficTracker
import pl.obsalix.rodo.ConsentCategory
import pl.obsalix.rodo.RodoClient
import pl.obsalix.rodo.RodoConfig
import pl.obsalix.rodo.RodoConsent
import pl.obsalix.rodo.UninitializedFieldException
import prefs.SettingsStore
import prefs.Storage
import app.settings2.Settings2
import startup.StartupInitializer
import store.ProviderStorage
import org.greenrobot.eventbus.EventBus

/**
 * Declared as the Application, so Android creates one instance per process and runs onCreate
 * before any activity, service or receiver of that process; it also implements RodoClient so it
 * can be handed to RodoConfig as the traffic listener.
 */
open class CzateriaApplication : Application(), RodoClient {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val components = DebugLog(15)

    init {
        // Runs during construction, before onCreate, so constructed is already true while instance
        // may still be unassigned.
        constructed = true
    }

    /**
     * Can be called from any thread: the work is only posted to mainHandler and runs later on the
     * main thread, not before this method returns.
     */
    fun logToCrashlytics(key: String, message: String) {
        mainHandler.post(com.google.firebase.crashlytics.internal.metadata.a_2(3, key, message))
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that getAppContext, getContext and isAppInForeground work for
        // everything called later in onCreate; before this line they throw, because instance is
        // lateinit.
        instance = this
        // Kotpref's models (BoardPref) read their preferences through this context; the library's
        // start-up initializer is not served, so the application hands it on.
        Kotpref.init(this)

        AppCompatDelegate.isCompatVectorFromResourcesEnabled()

        Logger2.addTree(CrashlyticsLogTree())

        val eventBusBuilder = EventBus.builder()
        eventBusBuilder.logger(ComponentLoggerImpl(13))
        // installDefaultEventBus makes this configured bus the one EventBus.getDefault() returns,
        // and throws EventBusException if a default bus already exists, so it has to run before
        // any code asks for the default bus.
        eventBusBuilder.installDefaultEventBus()
        // Runs before anything reads ImplementationSelector.currentImplementation, which the map
        // model wrappers consult on every equals, hashCode and parcel call.
        ImplementationSelector.initialize(this)
        // Fills Settings2.remoteConfig and Settings2.instance here, ahead of the rest of onCreate
        // and the night-mode choice at its end.
        initializeSettings()

        // From Android P, every process that uses WebView needs its own data directory; suffixing
        // it with the process name keeps the main and ":service" processes apart, and the call
        // only takes effect before the process creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        // Exact match on the process name: only the ":service" process initialises FirebaseApp
        // here, and the main process skips this and runs the block below instead.
        if (AppUtils.getProcessName(this) == "pl.obsalix.czateria:service") {
            FirebaseApp.initializeApp(this)
            // fails early when no implementation has been selected
            ImplementationSelector.currentImplementation
        }
        // From here on CrashlyticsLogTree forwards log lines; anything logged earlier in onCreate
        // is dropped by its loggingEnabled check.
        loggingEnabled = true
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        AdProviderHolder.provider.initialize(this@CzateriaApplication)

        (DefaultEndpointManager.holder.get(this@CzateriaApplication) as DefaultEndpointManager).endpoints.update()
        TrafficTracker.initialize(applicationContext)
        IwaTracker.setup2(applicationContext)

        // Everything in this block runs only outside ":service", so that process gets no consent
        // setup, SessionManager, fonts, GifRepository or StartupInitializer from this class.
        if (AppUtils.getProcessName(this) != "pl.obsalix.czateria:service") {
            StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true)
            setupRodo()
            AppUtils.checkMainThread()
            // Created only if no instance exists yet; an instance set earlier by other code is
            // kept.
            if (SessionManager.instance == null) {
                SessionManager.instance = SessionManager(this)
            }
            AppUtils.checkMainThread()
            // Set before the registrations because all but the first pass IconCatalog.application
            // as the context for loading the font.
            IconCatalog.application = this
            // Registers eight fonts, each paired with its own index from 0 (Roboto) to 7 (Lora);
            // ResourcesCompat.getFont loads each one synchronously from the font resources.
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        this,
                        R.font.roboto_regular
                    ), 0
                )
            )
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        IconCatalog.application,
                        R.font.courier_prime_regular
                    ),
                    1
                )
            )
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        IconCatalog.application,
                        R.font.genos_regular
                    ), 2
                )
            )
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        IconCatalog.application,
                        R.font.bellota_regular
                    ), 3
                )
            )
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        IconCatalog.application,
                        R.font.josefin_sans_regular
                    ), 4
                )
            )
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        IconCatalog.application,
                        R.font.karla_regular
                    ), 5
                )
            )
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        IconCatalog.application,
                        R.font.grandstander_regular
                    ), 6
                )
            )
            IconCatalog.register(
                IconCatalog.FontStyle(
                    ResourcesCompat.getFont(
                        IconCatalog.application,
                        R.font.lora_regular
                    ), 7
                )
            )
            AppUtils.checkMainThread()
            // Same create-once pattern as SessionManager: an existing GifRepository.instance is
            // left in place.
            if (GifRepository.instance == null) {
                GifRepository.instance = GifRepository(this)
            }
            StartupInitializer.initialize(this)
            Logger2.root.logFormatted("density: %s", applicationContext.resources.displayMetrics.density)
        }

        // Errors that RxJava cannot deliver to a subscriber go to this handler; with no handler
        // set, RxJava passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(CallbackFactory(3))
        // Set after both process branches, so it is true once the shared and process-specific
        // setup has finished, before performance monitoring starts and the night mode is chosen.
        appInitialized = true

        FirebaseApp.getInstance().get(PerfLogger::class.java).start()

        // 0 forces light and 1 forces dark; any other value follows the system, so with the stored
        // default of 2 for "att" the app follows the system theme.
        when (Settings2.getAttentionLevel(true)) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * Builds `Settings2.instance` from stored preferences. `Settings2.remoteConfig` must be
     * assigned first, because every read below goes through it.
     */
    private fun initializeSettings() {
        val storage = ProviderStorage(this, packageName, Storage.Type.USER)
        val preferences = SettingsStore()
        preferences.storage = storage
        preferences.version = 1
        preferences.initialized = false
        preferences.initialize()
        Settings2.remoteConfig = preferences

        val settings = Settings2()
        // Each read passes the default used when the key was never stored; for example, "sugigo"
        // gives 0 and "sg" gives true on a fresh install.
        settings.goInOutMode = Settings2.remoteConfig.getInt("sugigo", 0)
        settings.friendsInOutShown = Settings2.remoteConfig.getBoolean("sfiom", true)
        settings.unregisteredMessagesShown = Settings2.remoteConfig.getBoolean("suum", true)
        settings.gifsEnabled = Settings2.remoteConfig.getBoolean("sg", true)
        settings.colorsEnabled = Settings2.remoteConfig.getBoolean("sc", true)
        settings.fontScaleIndex = Settings2.remoteConfig.getInt("gsm", 0)
        settings.attentionLevel = Settings2.remoteConfig.getInt("att", 2)
        Settings2.remoteConfig.getBoolean("spin", true)
        Settings2.remoteConfig.getBoolean("snpmn", true)
        Settings2.remoteConfig.getBoolean("ens", true)
        Settings2.remoteConfig.getBoolean("env", true)
        Settings2.remoteConfig.getBoolean("imo18", false)

        val faaiStore = Settings2.remoteConfig
        // Starts as the current time and is replaced only when a stored value is found.
        var faai = System.currentTimeMillis()
        try {
            val stored = faaiStore.getString("faai")
            // A stored value that is not a long, or that fails to parse, is rethrown as
            // WrongTypeException rather than being replaced by the current time; only a missing
            // key takes the catch below.
            SettingsStore.checkType(stored, Long::class.javaObjectType, "faai")
            try {
                faai = java.lang.Long.parseLong(stored)
            } catch (e: NumberFormatException) {
                throw WrongTypeException(e)
            }
        } catch (e: ItemNotFoundException) {
            // not stored yet, the current time is used
        }
        settings.lastSynced = faai
        // Written back at once, so the first launch stores its own time and every later launch
        // reads that same value: a first run at time T stores T, and a run a day later still gets
        // T.
        Settings2.remoteConfig.put(settings.lastSynced, "faai")

        val faapuStore = Settings2.remoteConfig
        var faapu = System.currentTimeMillis()
        try {
            val stored = faapuStore.getString("faapu")
            SettingsStore.checkType(stored, Long::class.javaObjectType, "faapu")
            try {
                faapu = java.lang.Long.parseLong(stored)
            } catch (e: NumberFormatException) {
                throw WrongTypeException(e)
            }
        } catch (e: ItemNotFoundException) {
            // not stored yet, the current time is used
        }
        // Same rule as for "faai": the first stored time is kept across launches, and a missing
        // key falls back to the current time.
        settings.lastUpdated = faapu
        Settings2.remoteConfig.put(settings.lastUpdated, "faapu")

        settings.screens = Settings2.remoteConfig.getInt("lat", 0)
        settings.fontScale = LocationUtils.microDegreesToDegrees(settings.screens).toFloat()
        settings.unreadCount = Settings2.remoteConfig.getInt("lon", 0)
        settings.fontScaleBase = LocationUtils.microDegreesToDegrees(settings.unreadCount).toFloat()
        settings.snEnabled = Settings2.remoteConfig.getBoolean("sn", false)
        settings.fontScaleLoaded = Settings2.remoteConfig.getBoolean("sq", true)
        settings.contrastIndex = Settings2.remoteConfig.getInt("contrast", 0)
        // Published last, so Settings2.instance is assigned only after every field above is
        // filled.
        Settings2.instance = settings
    }

    /**
     * Called only from the non-service branch of onCreate; it builds the consent configuration and
     * hands it to RodoConsent together with this application.
     */
    private fun setupRodo() {
        val builder = RodoConfig.Builder()
        builder.rodoTrafficListener = this
        builder.rodoColor = R.color.colorOpposite
        val agreeTypes = arrayOf(ConsentCategory.ANALYTICS, ConsentCategory.ADS_OBSALIX, ConsentCategory.ADS_PARTNERS)
        // The set is built by hand from the array, rejecting nulls and repeats: the three distinct
        // categories give a three-entry set, and listing one twice would throw
        // IllegalArgumentException before RodoConsent is touched.
        val agreeTypeSet = HashSet<ConsentCategory>(3)
        for (agreeType in agreeTypes) {
            Objects.requireNonNull(agreeType)
            if (!agreeTypeSet.add(agreeType)) {
                throw IllegalArgumentException("duplicate element: " + agreeType)
            }
        }
        builder.agreeTypes = Collections.unmodifiableSet(agreeTypeSet)
        builder.client = RodoConsent.Brand.OBSALIX
        // Both fields were assigned just above, so these checks pass here; a null value would stop
        // setup with UninitializedFieldException before RodoConsent.initialize runs.
        val rodoTrafficListener = builder.rodoTrafficListener
            ?: throw UninitializedFieldException("call a rodoTrafficListener function on the builder")
        val rodoColor = builder.rodoColor
            ?: throw UninitializedFieldException("call a rodoColor function on the builder")
        RodoConsent.initialize(
            this,
            RodoConfig(rodoTrafficListener, rodoColor, builder.agreeTypes, builder.client, builder.callback)
        )
        RodoConsent.setDebugMode(false)
    }

    /**
     * Logger2 tree planted at the start of onCreate; it sends each line to Crashlytics' log and
     * records any attached throwable.
     */
    class CrashlyticsLogTree : Logger2.Tree() {

        override fun log(priority: Int, tag: String?, t: Throwable?) {
            // Verbose and debug lines are dropped; info, warning, error and assert lines pass.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) return

            // Prefixes the calling thread's name; for example, tag "Chat" logged on the main
            // thread becomes "[main] Chat".
            var message = "[" + Thread.currentThread().name + "] " + tag

            if (loggingEnabled) {
                CrashLog.log(message)
                if (t != null) {
                    // Recorded as a non-fatal exception; nothing is counted while
                    // SessionManager.instance is null, and onCreate creates that instance only
                    // outside the service process.
                    FirebaseCrashlytics.getInstance().recordException(t)
                    // a recorded exception holds the rate-us prompt back
                    SessionManager.instance?.objectBox?.incrementExceptionCounter()
                }
            }
        }
    }

    companion object {

        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: CzateriaApplication

        @JvmField
        var loggingEnabled = false

        @JvmField
        var isReady = false

        @JvmField
        var isBackgroundRestricted = false

        @JvmField
        var appInitialized = false

        @JvmField
        var constructed = false

        /** The application context, for code that has no context of its own. */
        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        /**
         * Called by the old generation's fragments after their onDestroy. Nothing in the
         * application keeps per-fragment state, so there is nothing to release here.
         */
        @JvmStatic
        fun onFragmentDestroyed() {
        }

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        /**
         * Asks ActivityManager for the running processes of this app and answers from their
         * importance.
         */
        @JvmStatic
        fun isAppInForeground(): Boolean {
            val context = instance
            val processProcesses =
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            // A null process list counts as not in the foreground.
            if (processProcesses != null) {
                val myPackage = context.packageName
                for (process in processProcesses) {
                    // Only the process named exactly as the package counts, so ":service" never
                    // makes this true; IMPORTANCE_VISIBLE counts too, so an app that is visible
                    // but not focused also reports true.
                    if ((process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) && process.processName.equals(
                            myPackage
                        )
                    ) {
                        return true
                    }
                }
            }
            return false
        }

    }
}
