package pl.obsalix.msb.messaging.gms;

import pl.obsalix.msb.messaging.CloudMessagingServiceInterface;

/**
 * Cloud messaging service based on Google Play Services
 */
public final class GMSCloudMessagingService implements CloudMessagingServiceInterface {
    /**
     * Single shared instance; the private constructor prevents any other from being created.
     */
    public static final GMSCloudMessagingService instance = new GMSCloudMessagingService();

    private GMSCloudMessagingService() {
    }
}
