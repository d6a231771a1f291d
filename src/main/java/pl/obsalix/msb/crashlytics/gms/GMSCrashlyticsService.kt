/*
 * GMS side of the crash-report interface: each method fetches the FirebaseCrashlytics singleton
 * through getInstance and passes the call straight to it, and enable only ever switches collection
 * on.
 */
package pl.obsalix.msb.crashlytics.gms

import com.google.firebase.crashlytics.FirebaseCrashlytics
import pl.obsalix.msb.crashlytics.CrashlyticsServiceInterface

object GMSCrashlyticsService : CrashlyticsServiceInterface {

    override fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun setUserId(identifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(identifier)
    }

    override fun enable() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
