/*
 * Picks one update service at construction by giving runOnHMS two factories: an HMS one that needs
 * only the activity, and a GMS one that also takes the snackbar host and the event callback. It
 * also keeps a config whose default thresholds are 15 and 40 days.
 */
package pl.obsalix.msb.inappupdate

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import pl.obsalix.msb.core.runOnHMS
import pl.obsalix.msb.inappupdate.gms.GMSInAppUpdateService
import pl.obsalix.msb.inappupdate.hms.HMSInAppUpdateService

class InAppUpdateServicesBridge constructor(activity: Activity, snackbarView: CoordinatorLayout, onEvent: (String, String, String) -> Unit) {

    private val service: InAppUpdateServiceInterface = runOnHMS({
        HMSInAppUpdateService(activity)
    }, {
        GMSInAppUpdateService(activity, snackbarView, onEvent)
    })

    private val config: InAppUpdateServicesBridge.Config = DEFAULT_CONFIG

    data class Config(val flexibleUpdateDaysValue: Int = 15, val immediateUpdateDaysValue: Int = 40)

    companion object {
        val DEFAULT_CONFIG = Config()
    }

}
