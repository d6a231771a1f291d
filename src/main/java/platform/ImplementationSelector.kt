package platform

import pl.obsalix.msb.messaging.gms.GMSCloudMessagingService as GmsPlatformApi
import pl.obsalix.msb.messaging.hms.HMSCloudMessagingService as HmsPlatformApi
import pl.obsalix.msb.messaging.CloudMessagingServiceInterface as PlatformApi
import pl.obsalix.msb.core.Implementation as AdImplementation
import pl.obsalix.msb.core.MobileServicesBridge.currentImplementation

/**
 * Selects the implementation based on the current [AdImplementation].
 */
object ImplementationSelector {

    /**
     * The [PlatformApi] to use for the current [AdImplementation].
     */
    @JvmField
    val implementation: PlatformApi = when (currentImplementation) {
        // This is evaluated once, when the object is first loaded. Later changes to
        // currentImplementation are not picked up.
        AdImplementation.GMS -> GmsPlatformApi.instance
        AdImplementation.HMS -> HmsPlatformApi.instance
    }
}
