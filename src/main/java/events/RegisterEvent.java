package events;

import android.os.Bundle;

/**
 * The server took the preregistration: the main screen opens the payment page with the
 * registration dialog's arguments ("password", "email").
 */
public final class RegisterEvent {
    public final Bundle arguments;

    public RegisterEvent(Bundle arguments) {
        this.arguments = arguments;
    }
}
