/*
 * Adapts the library's AdListener to the HMS ads AdListener. The HMS callbacks are named
 * onAdFailed and onAdLeave rather than the Google names, and each override calls its base class.
 */
package pl.obsalix.msb.ads.hms

import com.huawei.hms.ads.AdListener

class HMSAdListenerWrapper(source: pl.obsalix.msb.ads.listener.AdListener) : AdListener() {

    private val listener = source


    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailed(errorCode: Int) {
        super.onAdFailed(errorCode)
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLeave() {
        super.onAdLeave()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }

}
