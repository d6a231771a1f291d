package app.update2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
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

/** After checkForUpdates: prompts when an update is available or already downloaded. */
class ShowSnackbarListener(val controller: AppUpdateController) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        controller.installStatus = info.installStatus()
        if (info.installStatus() == InstallStatus.DOWNLOADED
            || info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        ) {
            controller.showUpdateSnackbar()
        } else {
            Logger2.instance.info("No update available")
        }
    }
}

/** The prompt's button: installs a downloaded update, or starts downloading an available one. */
class StartUpdateFlowListener(val controller: AppUpdateController) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            controller.appUpdateManager.completeUpdate()
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            controller.appUpdateManager.startUpdateFlowForResult(info, controller.updateLauncher, AppUpdateType.FLEXIBLE)
        }
    }
}

/** The update check failed: logged only. */
class FailureListener(val controller: AppUpdateController) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger2.instance.error(e, "Update check failed")
    }
}
