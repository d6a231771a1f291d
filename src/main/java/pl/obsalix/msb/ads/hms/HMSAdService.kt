/*
 * Implements the ad service for HMS. initialize starts the HMS ads SDK, and getAdvertisingId reads
 * the advertising ID through the HMS identifier client, letting IOException propagate.
 */
package pl.obsalix.msb.ads.hms

import android.content.Context
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import pl.obsalix.msb.ads.AdServiceInterface
import java.io.IOException

internal object HMSAdService : AdServiceInterface {

    override fun initialize(ctx: Context) {
        HwAds.init(ctx)
    }

    @Throws(IOException::class)
    override fun getAdvertisingId(ctx: Context): String {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx)
        val adId = adInfo.id
        return adId
    }

}
