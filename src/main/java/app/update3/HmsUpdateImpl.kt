package app.update3

import android.app.Activity
import android.content.Intent
import app.update.UpdateController
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import logging.Logger2

/**
 * The in-app update on HMS devices, as HMSInAppUpdateService does it: the check goes to the HMS
 * update client; install progress and the update flow are not supported there.
 */
class HmsUpdateImpl(val activity: Activity) : UpdateController, CheckUpdateCallBack {

    override fun checkForUpdates() {
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity.applicationContext, this)
    }

    override fun registerListener() = Logger2.instance.debug("registerListener(): not supported in hms")

    override fun unregisterListener() = Logger2.instance.debug("unregisterListener(): not supported in hms")

    override fun startUpdateFlow() = Logger2.instance.debug("startUpdateFlow(): not supported in hms")

    override fun onUpdateInfo(intent: Intent?) {}

    override fun onMarketInstallInfo(intent: Intent?) {}

    override fun onMarketStoreError(responseCode: Int) {}

    override fun onUpdateStoreError(responseCode: Int) = Logger2.instance.info("HMS update check failed: %d", responseCode)
}
