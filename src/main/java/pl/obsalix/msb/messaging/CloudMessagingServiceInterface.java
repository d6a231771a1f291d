package pl.obsalix.msb.messaging;

/**
 * Cloud messaging service of one mobile-services implementation (GMS or HMS), chosen by
 * CloudMessagingServicesBridge.
 */
public interface CloudMessagingServiceInterface {
}
