package leaving;

/**
 * Leave the app, asked from the navigation menu; the main screen asks for confirmation.
 * reason names where it came from.
 */
public final class LeaveAppEvent {
    public final String reason;

    public LeaveAppEvent(String reason) {
        this.reason = reason;
    }
}
