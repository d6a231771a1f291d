package app.events;

/**
 * The user confirmed the logout. clearState: the stored session state goes too.
 */
public final class LogoutEvent {
    public final boolean clearState;

    public LogoutEvent(boolean clearState) {
        this.clearState = clearState;
    }
}
