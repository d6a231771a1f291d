package pl.obsalix.msb.messaging.hms;

import pl.obsalix.msb.messaging.CloudMessagingServiceInterface;

/**
 * Cloud messaging service based on Huawei Mobile Services
 */
public final class HMSCloudMessagingService implements CloudMessagingServiceInterface {
    /**
     * Single shared instance; the private constructor prevents any other from being created.
     */
    public static final HMSCloudMessagingService instance = new HMSCloudMessagingService();

    private HMSCloudMessagingService() {
    }
}
