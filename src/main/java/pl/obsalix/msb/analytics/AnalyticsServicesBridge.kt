/*
 * Exposes one process-wide analytics service, created through SingletonHolder on the first
 * getInstance(context) call. The HMS or GMS backend is picked once, at construction, from
 * MobileServicesBridge, so that bridge must be initialized first. Context arguments passed on
 * later calls are ignored.
 */
package pl.obsalix.msb.analytics

import android.content.Context
import android.os.Bundle
import pl.obsalix.msb.analytics.gms.GMSAnalyticsService
import pl.obsalix.msb.analytics.hms.HMSAnalyticsService
import pl.obsalix.msb.core.SingletonHolder
import pl.obsalix.msb.core.selectByImplementation

class AnalyticsServicesBridge private constructor(context: Context) {

    val analytics: AnalyticsServiceInterface = selectByImplementation(
            hms = { HMSAnalyticsService(context) },
            gms = { GMSAnalyticsService(context) }
    )

    // <editor-fold defaultstate="collapsed" desc="Static">
    companion object : SingletonHolder<AnalyticsServicesBridge, Context>(::AnalyticsServicesBridge)
    // </editor-fold>

    fun logEvent(name: String, bundle: Bundle?) = this.analytics.logEvent(name, bundle)

}
