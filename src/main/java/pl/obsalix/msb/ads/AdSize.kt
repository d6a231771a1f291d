package pl.obsalix.msb.ads

import com.huawei.hms.ads.BannerAdSize
import pl.obsalix.msb.core.selectByImplementation

/**
 * Class containing the values of banner ad sizes
 *
 * @param size AdSize instance
 */
class AdSize private constructor(val size: Any) {
    /**
     * The constructor is private, so the only sizes are these constants. Each holds the size
     * object of the active implementation.
     */
    companion object {
        /**
         * 	Medium rectangle is a fixed size 300 x 250 ad size
         */
        val MEDIUM_RECTANGLE: AdSize = selectByImplementation(
            huaweiAction = { AdSize(BannerAdSize.BANNER_SIZE_300_250) },
            googleAction = { AdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE) }
        ) as AdSize
    }
}
