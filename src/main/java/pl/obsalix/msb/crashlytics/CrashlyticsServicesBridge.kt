/*
 * Gives crash reporting one entry point: each call is forwarded to the HMS or GMS singleton chosen
 * once by selectByImplementation.
 */
package pl.obsalix.msb.crashlytics

import pl.obsalix.msb.core.selectByImplementation
import pl.obsalix.msb.crashlytics.gms.GMSCrashlyticsService
import pl.obsalix.msb.crashlytics.hms.HMSCrashlyticsService

object CrashlyticsServicesBridge {

    private val crashlyticsService: CrashlyticsServiceInterface

    init {
        // Object initialization runs once, on first access to the object, so the chosen service
        // stays fixed from then on.
        crashlyticsService = selectByImplementation(
            hms = { HMSCrashlyticsService },
            gms = { GMSCrashlyticsService }
        )
    }

    fun log(message: String) {
        crashlyticsService.logMessage(message)
    }

    fun setUserId(identifier: String) {
        crashlyticsService.setUserId(identifier)
    }

    fun enableCollection() {
        crashlyticsService.enable()
    }
}
