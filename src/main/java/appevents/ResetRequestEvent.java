package appevents;

/**
 * Asks the open activities to recreate themselves (after a theme or contrast change).
 */
public final class ResetRequestEvent {
}
