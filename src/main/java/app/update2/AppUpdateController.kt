/*
 * Drives in-app updates for MainActivity through Play Core's AppUpdateManager. checkForUpdates
 * fetches update info and passes success and failure to listener objects that are each given this
 * controller. startUpdateFlow fetches the info again and hands it to a flow-starting listener.
 * Install state changes reach installListener only between registerListener and
 * unregisterListener. The result of the launched update intent arrives at the callback registered
 * in updateLauncher.
 */
package app.update2

import android.view.View
import app.callbacks.UpdateCallbacks
import app.chat.ui.MiscClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult as StartIntentSenderContract
import logging.Logger2
import pl.obsalix.czateria.comp.main.MainActivity
import pl.obsalix.czateria.R.string as StringResources
import app.update.UpdateController

class AppUpdateController(
    val activity: MainActivity,
    val snackbarView: View,
    val callbacks: UpdateCallbacks
) : UpdateController {

    /**
     * Starts at -1 until something assigns a reported status.
     */
    var installStatus: Int = -1

    /**
     * The manager is created on first use, not at construction.
     */
    val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    val installListener = InstallStateListener(this)

    /**
     * Registration happens during construction, so this controller must be built before the
     * activity reaches STARTED, or AndroidX throws.
     */
    val updateLauncher = activity.registerForActivityResult(
        StartIntentSenderContract(),
        ResultCallback(this)
    )


    override fun registerListener() {
        appUpdateManager.registerListener(installListener)
    }

    override fun startUpdateFlow() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            StartUpdateFlowListener(this)
        )
    }


    /**
     * Removes the same installListener instance that registerListener added.
     */
    override fun unregisterListener() {
        appUpdateManager.unregisterListener(installListener)
    }

    override fun checkForUpdates() {
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        Logger2.instance.info("Checking for updates")
        appUpdateInfo.addOnSuccessListener(ShowSnackbarListener(this))
        appUpdateInfo.addOnFailureListener(FailureListener(this))
    }


    /**
     * The snackbar stays until it is dismissed or its action is used. Its click listener is given
     * this controller.
     */
    fun showUpdateSnackbar() {
        Snackbar.make(
            snackbarView,
            StringResources.inAppUpdateSnackBarTitle,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(StringResources.inAppUpdateSnackBarButton, MiscClickListener(5, this))
            .show()
    }


}
