package pl.obsalix.czateria.backend.event;

/**
 * Event stating that it is time to show dialog to encourage user to register nick
 */
public class RegisterNickEncourageEvent {
}
