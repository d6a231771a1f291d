/*
 * HMS side of the crash-report interface, in which only enable reaches AGConnectCrash. The log and
 * setUserId calls drop their arguments and write a Timber debug line instead.
 */
package pl.obsalix.msb.crashlytics.hms

import com.huawei.agconnect.crash.AGConnectCrash
import pl.obsalix.msb.crashlytics.CrashlyticsServiceInterface
import timber.log.Timber

object HMSCrashlyticsService : CrashlyticsServiceInterface {

    override fun logMessage(message: String) {
        Timber.d("log(): not supported in hms")
    }

    override fun setUserId(identifier: String) {
        Timber.d("setUserId(): not supported in hms")
    }

    override fun enable() {
        AGConnectCrash.getInstance().enableCrashCollection(true)
    }

}
