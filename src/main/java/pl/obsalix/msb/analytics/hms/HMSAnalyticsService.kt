/*
 * Provides an HMS analytics backend over a HiAnalytics instance obtained at construction.
 */
package pl.obsalix.msb.analytics.hms

import android.content.Context
import android.os.Bundle
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.analytics.HiAnalyticsTools
import pl.obsalix.msb.analytics.AnalyticsServiceInterface

class HMSAnalyticsService(context: Context) : AnalyticsServiceInterface {

    private val hiAnalytics: HiAnalyticsInstance = HiAnalytics.getInstance(context)


    /**
     * Turns on the HMS analytics SDK's own logging.
     */
    override fun init() = HiAnalyticsTools.enableLog()

    /**
     * Spaces in event names become underscores, so "add to cart" is sent as "add_to_cart", and a
     * null bundle becomes Bundle.EMPTY.
     */
    override fun logEvent(name: String, bundle: Bundle?) = hiAnalytics.onEvent(
            name.replace(" ", "_"),
            bundle.takeIf { bundle != null } ?: Bundle.EMPTY
    )

}
