package appevents;

/**
 * Asks the channel tabs to hide their ad banner until an OpenAdViewEvent arrives.
 */
public class HideAdViewEvent {
}
