/*
 * Wraps an interstitial ad so callers use one API for both HMS and GMS ads, with chooseForService
 * and runForService picking the branch. load and show both cast instance to the platform's ad
 * type. On GMS, the ad is assigned to instance only after a successful load reported through the
 * callback. Callers therefore need load, and on GMS onAdLoaded, before show.
 */
package pl.obsalix.msb.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import pl.obsalix.msb.ads.hms.HMSAdListenerWrapper
import pl.obsalix.msb.ads.listener.AdListener
import pl.obsalix.msb.core.SettableServiceInstance
import pl.obsalix.msb.core.chooseForService
import pl.obsalix.msb.core.runForService

class AdInterstitial(context: Context) : SettableServiceInstance()
{
    init
    {
        // First lambda is used on HMS, second on GMS
        chooseForService({ InterstitialAd(context) }, {})
    }

    /**
     * adRequest must come from AdRequest.Builder running on the same service, because its instance
     * is cast to AdParam or AdManagerAdRequest.
     */
    fun load(context: Context, adUnitId: String, adRequest: AdRequest, listener: AdListener)
    {
        runForService(
                {
                    val interstitialAd: InterstitialAd = instance as InterstitialAd
                    interstitialAd.loadAd(adRequest.instance as AdParam)
                    interstitialAd.setAdId(adUnitId)
                    interstitialAd.setAdListener(HMSAdListenerWrapper(listener))
                },
                {
                    // On GMS, loading is a static call, and the ad object arrives only in the
                    // callback.
                    AdManagerInterstitialAd.load(
                            context,
                            adUnitId,
                            adRequest.instance as AdManagerAdRequest,
                            object : AdManagerInterstitialAdLoadCallback()
                            {
                                override fun onAdFailedToLoad(error: LoadAdError)
                                {
                                    super.onAdFailedToLoad(error)
                                    // Only the numeric error code reaches the caller; the rest of
                                    // LoadAdError is dropped.
                                    listener.onAdFailedToLoad(error.code)
                                }

                                override fun onAdLoaded(adManager: AdManagerInterstitialAd)
                                {
                                    super.onAdLoaded(adManager)
                                    // The GMS ad only exists once loaded, so it is stored here
                                    chooseForService({}, { this@AdInterstitial.instance = adManager })
                                    // The ad is stored before the listener fires, so a listener
                                    // that calls show right away finds it.
                                    listener.onAdLoaded()
                                }
                            }
                    )
                }
        )
    }

    /**
     * On GMS, show should follow onAdLoaded. Before that, nothing shown here assigns an
     * AdManagerInterstitialAd to instance, so the cast can fail.
     */
    fun show(activity: Activity)
    {
        runForService(
                {
                    (instance as InterstitialAd).show(activity)
                },
                {
                    (instance as AdManagerInterstitialAd).show(activity)
                }
        )
    }
}
