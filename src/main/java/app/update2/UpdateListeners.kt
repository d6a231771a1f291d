package app.update2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.update.InAppUpdater
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import logging.Logger2

/** Keeps the controller's install status and prompts to install once the download has finished. */
class InstallStateListener(val controller: AppUpdateController) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        controller.installStatus = state.installStatus()
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            controller.showUpdateSnackbar()
        }
    }
}

/** Result of the update flow started through the controller's launcher, handed to its callbacks. */
class ResultCallback(val controller: AppUpdateController) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Logger2.instance.info("Update flow ended with result %d", result.resultCode)
        }
        controller.callbacks.onUpdateFlowResult(result.resultCode)
    }
}

/**
 * The update policy, as GMSInAppUpdateService decides it: the priority first, 4-5 immediate and
 * 2-3 flexible; with priority 0-1, a version older than the config's immediate days (40) is
 * immediate and one older than its flexible days (15) flexible; else null: no update is offered.
 */
fun updateType(info: AppUpdateInfo, config: InAppUpdater.UpdateConfig = InAppUpdater.DEFAULT_CONFIG): Int? {
    val stalenessDays = info.clientVersionStalenessDays() ?: -1
    return when (info.updatePriority()) {
        0, 1 -> if (stalenessDays > config.immediateUpdateDaysValue) AppUpdateType.IMMEDIATE
            else if (stalenessDays > config.flexibleUpdateDaysValue) AppUpdateType.FLEXIBLE else null
        2, 3 -> AppUpdateType.FLEXIBLE
        4, 5 -> AppUpdateType.IMMEDIATE
        else -> null
    }
}

/** After checkForUpdates: prompts when an update is already downloaded, or available and due by the policy. */
class ShowSnackbarListener(val controller: AppUpdateController) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        controller.installStatus = info.installStatus()
        if (info.installStatus() == InstallStatus.DOWNLOADED
            || info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateType(info) != null
        ) {
            controller.showUpdateSnackbar()
        } else {
            Logger2.instance.info("No update available")
        }
    }
}

/** The prompt's button: installs a downloaded update, or starts an available one in the policy's flow. */
class StartUpdateFlowListener(val controller: AppUpdateController) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        val type = updateType(info)
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            controller.appUpdateManager.completeUpdate()
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && type != null) {
            controller.appUpdateManager.startUpdateFlowForResult(info, controller.updateLauncher, AppUpdateOptions.defaultOptions(type))
        }
    }
}

/**
 * The update check failed (as on a device without the Play Store): logged only, as a warning, not as
 * an exception of the app (those hold the rate-us prompt back).
 */
class FailureListener(val controller: AppUpdateController) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger2.instance.warn("Update check failed: %s", e)
    }
}
