package app.ads

import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge as ImplementationSelector
import app.ads.listener.AdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd as AdManagerInterstitialAd
import com.google.android.gms.ads.AdListener as AdManagerInterstitialAdLoadCallback
import logging.Logger2
import pl.obsalix.czateria.comp.main.MainActivity

/**
 * On GMS the loaded ad is the one the wrapper holds, and in every case it is shown as soon as it loads.
 */
class InterstitialLoadCallback(val request: AdRequest, val wrapper: InterstitialWrapper) : AdManagerInterstitialAdLoadCallback() {
    /**
     * A failure is only logged, and nothing is retried or shown.
     */
    override fun onAdFailedToLoad(adError: Int) {
        super.onAdFailedToLoad(adError)
        Logger2.instance.warn("Interstitial failed to load, code: %s", adError)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // play-services-ads 19.0.1 loads into the ad that the wrapper holds from before the load.
        val adManager = wrapper.instance
        when (ImplementationSelector.currentImplementation) {
            // Only GMS delivers the ad here; on HMS the wrapper already holds its own
            // InterstitialAd.
            AdImplementation.GMS -> {
                wrapper.instance = adManager
                Unit
            }
            AdImplementation.HMS -> Unit
        }
        Logger2.instance.debug("Interstitial loaded -> show")
        (request.target as InterstitialWrapper).also {
            // Throws if the request's activity is not a MainActivity or its target is not an
            // InterstitialWrapper.
            val activity = request.activity as MainActivity
            when (ImplementationSelector.currentImplementation) {
                AdImplementation.GMS -> {
                    (it.instance as AdManagerInterstitialAd)
                        .show()
                    Unit
                }
                AdImplementation.HMS -> {
                    InterstitialWrapper.showInterstitial(it, activity)
                }
            }
        }
    }
}
