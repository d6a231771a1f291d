/*
 * Adapts the library's own AdListener to the Google Mobile Ads AdListener type and keeps the
 * source in a private field; each override hands its event on to the base class implementation.
 */
package pl.obsalix.msb.ads.gms

import com.google.android.gms.ads.AdListener

class GMSAdListenerWrapper(source: pl.obsalix.msb.ads.listener.AdListener) : AdListener() {

    private val listener = source


    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
