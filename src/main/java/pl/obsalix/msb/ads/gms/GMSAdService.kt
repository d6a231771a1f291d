/*
 * Implements the ad service for Google Mobile Services. initialize builds a medium-rectangle
 * AdView for a fixed ad unit, loads it once with no custom targeting, and then tears it down.
 * getAdvertisingId reads the device advertising ID through Play services. Both
 * runForCurrentImplementation calls read MobileServicesBridge.currentImplementation, so
 * MobileServicesBridge.initialize must have run first.
 */
package pl.obsalix.msb.ads.gms

import android.content.Context
import android.view.View
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import pl.obsalix.msb.ads.AdServiceInterface
import pl.obsalix.msb.ads.AdSize
import pl.obsalix.msb.ads.CustomTargeting
import pl.obsalix.msb.ads.AdView
import pl.obsalix.msb.core.runForCurrentImplementation
import java.io.IOException

internal object GMSAdService : AdServiceInterface {

    override fun initialize(ctx: Context) {
        val adView = AdView(ctx).apply {
            setAdSizes(listOf(AdSize.MEDIUM_RECTANGLE))
            setAdId("/6499/example/banner")
        }

        val customTargeting = listOf<CustomTargeting>()

        // AdView.loadAd builds the request of the implementation detected by
        // MobileServicesBridge.initialize.
        runForCurrentImplementation(
            hms = {
                adView.loadAd(customTargeting)
            },
            gms = {
                adView.loadAd(customTargeting)
            }
        )

        // Teardown runs in this order: detach the view's first child, drop the listener, then
        // destroy the view through the implementation-specific branch.
        adView.removeView(adView.getChildAt(0))
        adView.setAdListener(null)
        runForCurrentImplementation(
            hms = {
                adView.destroy()
            },
            gms = {
                adView.destroy()
            }
        )
    }

    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class
    )
    /**
     * This is a blocking call into Play services, and the declared exceptions reach the caller
     * unchanged.
     */
    override fun getAdvertisingId(ctx: Context): String {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx)
        val adId = adInfo.id
        return adId
    }

}
