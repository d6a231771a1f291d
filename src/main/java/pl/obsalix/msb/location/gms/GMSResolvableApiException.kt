/*
 * Wraps a Google Play services ResolvableApiException in the app's own exception type, so
 * resolution starts from a BaseActivity with request code 5033.
 */
package pl.obsalix.msb.location.gms

import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import app.host.BaseActivity

class GMSResolvableApiException(val resolvableException: ResolvableApiException) :
    pl.obsalix.msb.location.ResolvableApiException(resolvableException) {

    @Throws(IntentSender.SendIntentException::class)
    override fun startResolution(activity: BaseActivity) {
        resolvableException.startResolutionForResult(activity, 5033)
    }

}
