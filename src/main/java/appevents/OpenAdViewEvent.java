package appevents;

/**
 * Allows the channel tabs to show their ad banner again.
 */
public class OpenAdViewEvent {
}
