/*
 * Implements the in-app update interface on Huawei Mobile Services. checkUpdate asks the HMS app
 * update client to check for an update of the app that owns the given activity, while the three
 * listener hooks only write a debug log line and register nothing.
 */
package pl.obsalix.msb.inappupdate.hms

import android.app.Activity
import android.content.Intent

import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

import pl.obsalix.msb.inappupdate.InAppUpdateServiceInterface

import timber.log.Timber

class HMSInAppUpdateService(val activity: Activity) : InAppUpdateServiceInterface {

    override fun checkUpdate(requestCode: Int, resultCode: Int) {
        Timber.w("checkHMSUpdate")
        // A new client is obtained for the activity on every call, and none is kept between
        // checks.
        val appUpdateClient: AppUpdateClient = JosApps.getAppUpdateClient(activity)
        appUpdateClient.checkAppUpdate(activity.applicationContext, object : CheckUpdateCallBack {
            override fun onUpdateInfo(intent: Intent?) {
            }

            override fun onMarketInstallInfo(intent: Intent?) {
            }

            override fun onMarketStoreError(responseCode: Int) {
            }

            override fun onUpdateStoreError(responseCode: Int) {
            }
        })
    }

    /**
     * Each listener hook is an expression body returning Timber.d's Unit result, so it meets the
     * interface with nothing but a log line.
     */
    override fun registerListener() = Timber.d("registerListener(): not supported in hms")

    override fun unregisterListener() = Timber.d("unregisterListener(): not supported in hms")

    override fun registerInstallListener() = Timber.d("registerInstallListener(): not supported in hms")
}
