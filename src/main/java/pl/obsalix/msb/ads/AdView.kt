package pl.obsalix.msb.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView
import pl.obsalix.msb.ads.gms.GMSAdListenerWrapper
import pl.obsalix.msb.ads.hms.HMSAdListenerWrapper
import pl.obsalix.msb.ads.listener.AdListener
import pl.obsalix.msb.core.runForCurrentImplementation
import pl.obsalix.msb.core.selectByImplementation

/**
 * Advertisement view
 *
 * @param context current context of application
 * @param attrs collection of attributes
 * @param defStyleAttr attributes from the theme that add some custom values to a View
 */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The wrapped banner is built for the active implementation with the application context.
     * Every later call casts it back to that type.
     */
    private val adView: ViewGroup = selectByImplementation(
        huaweiAction = { BannerView(context.applicationContext) },
        googleAction = { PublisherAdView(context.applicationContext) }
    ) as ViewGroup

    init {
        // The banner is the only child of this layout.
        addView(adView)
    }

    /**
     * Returns specialized ad view object
     *
     * @return specialized ad view object
     * @param T type of target object
     */
    private fun <T> getAdView(): T = adView as T

    /**
     * Sets remote configuration Ad ID
     *
     * @param adId remote configuration Ad ID
     */
    fun setAdId(adId: String) {
        runForCurrentImplementation(
            huaweiAction = { getAdView<BannerView>().setAdId(adId) },
            googleAction = { getAdView<PublisherAdView>().adUnitId = adId }
        )
    }

    /**
     * Sets ad sizes
     *
     * @param adSizes list of supported ad sizes
     */
    fun setAdSizes(adSizes: List<AdSize>) {
        // The Huawei banner takes one size, so only the first entry is used there and an empty
        // list fails. The Google view gets all sizes.
        runForCurrentImplementation(
            huaweiAction = { getAdView<BannerView>().setBannerAdSize(adSizes[0].size as BannerAdSize) },
            googleAction = { getAdView<PublisherAdView>().setAdSizes(*adSizes.map { it.size as com.google.android.gms.ads.AdSize }.toTypedArray()) }
        )
    }

    /**
     * Sets adListener instance to be assigned to ad view
     *
     * @param adListener adListener instance to be assigned to ad view
     */
    fun setAdListener(adListener: AdListener?) {
        // Passing null clears the listener. A non-null listener is wrapped in the implementation's
        // adapter.
        runForCurrentImplementation(
            huaweiAction = {
                getAdView<BannerView>().adListener = if (adListener != null) HMSAdListenerWrapper(adListener) else null
            },
            googleAction = {
                getAdView<PublisherAdView>().adListener = if (adListener != null) GMSAdListenerWrapper(adListener) else null
            }
        )
    }

    /**
     * The cast to Unit gives destroy a Unit return type.
     */
    fun destroy() = selectByImplementation(
        huaweiAction = { getAdView<BannerView>().destroy() },
        googleAction = { getAdView<PublisherAdView>().destroy() }
    ) as Unit

    /**
     * Starts to load ad
     *
     * @param list custom targeting added to the ad request
     */
    fun loadAd(list: List<CustomTargeting>) {
        // Custom targeting is applied only on the Google path. The Huawei request is built without
        // the list.
        runForCurrentImplementation(
            huaweiAction = {
                val adParam: AdParam = AdParam.Builder().build()
                getAdView<BannerView>().loadAd(adParam)
            },
            googleAction = {
                val adParam: PublisherAdRequest = PublisherAdRequest.Builder()
                        .apply {
                            list.forEach {
                                addCustomTargeting(it.key, it.value)
                            }
                        }
                        .build()
                getAdView<PublisherAdView>().loadAd(adParam)
            }
        )
    }
}
