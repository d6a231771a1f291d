/*
 * Runs the Play in-app update flow for an activity that must be a ComponentActivity, or the casts
 * throw. checkUpdate reads AppUpdateInfo, chooses an immediate or flexible update from priority or
 * staleness days, and starts it through an activity result launcher; the launcher's callback
 * reports the result with the last chosen request code. An install state listener logs progress
 * and, once a download finishes, shows a snackbar that completes the install. checkForUpdate
 * passes that listener to the manager's e method, while completeUpdate and activity destruction
 * pass it to d.
 */
package pl.obsalix.msb.inappupdate.gms

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import pl.obsalix.msb.R
import pl.obsalix.msb.inappupdate.InAppUpdateServiceInterface
import timber.log.Timber

class GMSInAppUpdateService(private val activity: Activity, private val snackbarView: View, private val onEvent: (String, String, String) -> Unit) : InAppUpdateServiceInterface {
    /**
     * Registration must happen before the activity reaches STARTED, so this class has to be built
     * early, for example in onCreate. The callback reports the requestCode set by the most recent
     * checkUpdate together with the result code.
     */
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest> = (activity as ComponentActivity).registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        onEvent("inAppUpdate", requestCode.toString(), result.resultCode.toString())
    }
    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity.applicationContext) }

    /**
     * Only DOWNLOADED does more than log: it shows the restart snackbar.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> Timber.i("InstallState DOWNLOADING ${state.bytesDownloaded()} / ${state.totalBytesToDownload()}")
            InstallStatus.DOWNLOADED -> {
                Timber.i("DOWNLOADED\nAppUpdateType.FLEXIBLE: User can accept or decline\nFirebaseAppDistributionimmediately notify user with snackbar. Call AppUpdateManager\ncompleteUpdate() to finish")
                showUpdateSnackbar()
            }
            InstallStatus.INSTALLED -> Timber.i("INSTALLED")
            InstallStatus.INSTALLING -> Timber.i("INSTALLING")
            InstallStatus.FAILED -> Timber.i("FAILED")
            InstallStatus.CANCELED -> Timber.i("CANCELED")
            InstallStatus.PENDING -> {
                Timber.i("PENDING (initial state)\nAppUpdateType.FLEXIBLE: Download is queued and download UI not shown yet\nAppUpdateType.IMMEDIATE: Update flow UI displayed.")
            }
            InstallStatus.UNKNOWN -> Timber.i("UNKNOWN (may be overwritten when not synced from other request)")
        }
    }

    /**
     * On destroy the listener is passed to d, the same call completeUpdate makes, so this happens
     * even if completeUpdate is never called.
     */
    init {
        (activity as ComponentActivity).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appUpdateManager.d(installStateListener)
            }
        })
    }
    /**
     * A value of -1 means no flow was started, 46 means an immediate flow and 47 a flexible one.
     * The launcher callback reads it when a result arrives.
     */
    private var requestCode: Int = -1
    /**
     * Covers a download that finished earlier, for example before a restart, by showing the
     * snackbar at once if the status is already DOWNLOADED.
     */
    override fun registerInstallListener() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }

    /**
     * Each call issues a fresh AppUpdateInfo request. requestCode goes back to -1 whenever no flow
     * is started.
     */
    override fun checkUpdate(flexibleUpdateDaysValue: Int, immediateUpdateDaysValue: Int) {

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        Timber.i("Checking for updates")

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Timber.i("Last available version ${appUpdateInfo.availableVersionCode()}")
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Timber.i("Updates available. Priority: ${appUpdateInfo.updatePriority()}  Version staleness days: ${appUpdateInfo.clientVersionStalenessDays() ?: -1}")
                // Starts the update flow through the activity result launcher
                val starter = IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
                    activityResultLauncher.launch(
                        IntentSenderRequest.Builder(intent)
                            .setFillInIntent(fillInIntent)
                            .setFlags(flagsValues, flagsMask)
                            .build()
                    )
                }
                // Priorities 0 and 1 fall back to staleness days, 2 and 3 start a flexible flow, 4
                // and 5 an immediate one, and any other value starts nothing.
                when (appUpdateInfo.updatePriority()) {
                    0, 1 -> {
                        // A null staleness becomes -1, so it passes neither non-negative
                        // threshold. With thresholds 15 and 40, 45 days gives immediate, 20 days
                        // flexible and 10 days nothing. The immediate test comes first because 45
                        // would also pass the flexible one.
                        if ((appUpdateInfo.clientVersionStalenessDays() ?: -1) > immediateUpdateDaysValue) {
                            Timber.i("Updates immediate by days")
                            appUpdateManager.a(appUpdateInfo, AppUpdateType.IMMEDIATE, starter)
                            requestCode = 46
                        } else if ((appUpdateInfo.clientVersionStalenessDays() ?: -1) > flexibleUpdateDaysValue) {
                            Timber.i("Updates flexible by days")
                            appUpdateManager.a(appUpdateInfo, AppUpdateType.FLEXIBLE, starter)
                            requestCode = 47
                        } else {
                            Timber.i("UpdateDays else")
                            requestCode = -1
                        }
                    }
                    2, 3 -> {
                        Timber.i("Updates flexible by priority")
                        appUpdateManager.a(appUpdateInfo, AppUpdateType.FLEXIBLE, starter)
                        requestCode = 47
                    }
                    4, 5 -> {
                        Timber.i("Updates immediate by priority")
                        appUpdateManager.a(appUpdateInfo, AppUpdateType.IMMEDIATE, starter)
                        requestCode = 46
                    }
                    else -> {
                        Timber.i("UpdatePriority else")
                        requestCode = -1
                    }
                }
            } else {
                Timber.i("No Update available")
                requestCode = -1
            }
        }

        // A failed info request is only logged, and requestCode keeps its previous value.
        appUpdateInfoTask.addOnFailureListener { Timber.e(it) }
    }


    /**
     * LENGTH_INDEFINITE keeps the bar until the user acts. The action calls the manager's
     * completeUpdate directly, not this class's.
     */
    private fun showUpdateSnackbar() {
        val builder: Snackbar = Snackbar.make(snackbarView, R.string.inAppUpdateSnackBarTitle, Snackbar.LENGTH_INDEFINITE)
        builder.setAction(R.string.inAppUpdateSnackBarButton) { appUpdateManager.completeUpdate() }
        builder.show()
    }

    override fun checkForUpdate() {
        appUpdateManager.e(installStateListener)
    }

    /**
     * Does not finish the install, which happens from the snackbar action; it only passes the
     * listener to d.
     */
    override fun completeUpdate() {
        appUpdateManager.d(installStateListener)
    }
}
