/*
 * Holds the app's messaging service reference, which only this object can set, and resolves a
 * cloud messaging backend from HMS and GMS candidates on first use.
 */
package pl.obsalix.msb.messaging

import pl.obsalix.msb.core.selectByImplementation
import pl.obsalix.msb.messaging.gms.GMSCloudMessagingService
import pl.obsalix.msb.messaging.hms.HMSCloudMessagingService

object CloudMessagingServicesBridge {
    var messagingService: MessagingService? = null
        private set

    /**
     * Built once, on the object's first access, and cast to the common interface.
     */
    private val service: CloudMessagingServiceInterface = selectByImplementation(
        { HMSCloudMessagingService.instance as CloudMessagingServiceInterface },
        { GMSCloudMessagingService.instance as CloudMessagingServiceInterface }
    ) as CloudMessagingServiceInterface
}
