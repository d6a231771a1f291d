/*
 * Routes ad-service calls to the HMS or GMS implementation picked by selectByImplementation, so
 * callers stay free of either SDK; initialize and getAdvertisingId both delegate to that one
 * chosen service.
 */
package pl.obsalix.msb.ads

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import pl.obsalix.msb.ads.gms.GMSAdService
import pl.obsalix.msb.ads.hms.HMSAdService
import pl.obsalix.msb.core.selectByImplementation
import java.io.IOException

/**
 * An bridge to make Ads services available in HMS and GMS devices
 */
object AdsServicesBridge {
    /**
     * Chosen once when the object is first initialized, so every later call goes to the same
     * service.
     */
    private val adService = selectByImplementation(
        huaweiAction = { HMSAdService },
        googleAction = { GMSAdService }
    ) as AdServiceInterface

    fun initialize(ctx: Context) {
        adService.initialize(ctx)
    }

    /**
     * Declares these checked exceptions for Java callers, which must then catch them around
     * getAdvertisingId.
     */
    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class
    )
    fun getAdvertisingId(ctx: Context): String =
        adService.getAdvertisingId(ctx)
}
