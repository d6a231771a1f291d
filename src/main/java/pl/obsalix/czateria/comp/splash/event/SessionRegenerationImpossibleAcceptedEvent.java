package pl.obsalix.czateria.comp.splash.event;

/**
 * Event zajscia gdy uzytkownik zaakceptuje, odzyskane sesji nie jest mozliwe po
 * zamknieciu okna dialogowego.
 */
public class SessionRegenerationImpossibleAcceptedEvent {
}
