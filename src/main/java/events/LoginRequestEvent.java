package events;

/**
 * Asks the login form to log in; the code goes with that login request.
 */
public final class LoginRequestEvent {
    public final int code;

    public LoginRequestEvent(int code) {
        this.code = code;
    }
}
