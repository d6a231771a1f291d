/*
 * Provides Firebase-backed analytics for GMS devices. FirebaseApp is initialized and the
 * FirebaseAnalytics instance fetched lazily on the first logEvent call, then reused afterwards.
 * init only writes a debug log.
 */
package pl.obsalix.msb.analytics.gms

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import pl.obsalix.msb.analytics.AnalyticsServiceInterface
import timber.log.Timber

internal class GMSAnalyticsService(context: Context) : AnalyticsServiceInterface {

    private val firebaseAnalytics: Lazy<FirebaseAnalytics> = lazy {
        FirebaseApp.initializeApp(context)
        FirebaseAnalytics.getInstance(context)
    }

    override fun init() = Timber.d("enableLog() is not supported in gms")

    override fun logEvent(name: String, bundle: Bundle?) =
            this.firebaseAnalytics.value.logEvent(name, bundle)

}
