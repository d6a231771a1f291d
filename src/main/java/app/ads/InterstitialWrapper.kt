/*
 * Drives an HMS interstitial through the wrapper's instance field. createInterstitial must run
 * first to store an InterstitialAd. loadAd then configures that ad and starts loading it.
 * showInterstitial displays it afterwards, which InterstitialLoadCallback does for HMS once
 * loading finishes.
 */
package app.ads

import app.ads.listener.AdRequest
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import huawei.AdListenerAdapter
import pl.obsalix.czateria.comp.main.MainActivity
import pl.obsalix.msb.core.SettableServiceInstance as StateHolder

/**
 * The instance holds either an HMS InterstitialAd created here or a GMS ad set before its load (play-services-ads 19.0.1).
 */
class InterstitialWrapper(type: Int, enabled: Boolean) : StateHolder() {
    companion object {
        @JvmStatic
        fun createInterstitial(interstitialWrapper: InterstitialWrapper, activity: MainActivity) {
            // Replaces any ad already held, so a later loadAd works on this new ad.
            interstitialWrapper.instance = InterstitialAd(activity)
        }

        @JvmStatic
        fun loadAd(interstitialWrapper: InterstitialWrapper, adId: String, request: AdRequest, adParamHolder: AdParamHolder) {
            (interstitialWrapper.instance as InterstitialAd).also {
                it.adId = adId
                // The listener is attached before loadAd so that load events reach the adapter
                // built from the request.
                it.adListener = AdListenerAdapter(request)
                it.loadAd(adParamHolder.m as AdParam)
            }
        }

        @JvmStatic
        fun showInterstitial(interstitialWrapper: InterstitialWrapper, activity: MainActivity) {
            (interstitialWrapper.instance as InterstitialAd).show(activity)
        }
    }
}
