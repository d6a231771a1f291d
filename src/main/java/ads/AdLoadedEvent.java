package ads;

/**
 * Posted when a banner has loaded an ad.
 */
public class AdLoadedEvent {
}
