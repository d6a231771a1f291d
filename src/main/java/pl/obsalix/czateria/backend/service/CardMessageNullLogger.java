package pl.obsalix.czateria.backend.service;

/**
 * Only reports a null card message during a location update and changes no state.
 */
public final class CardMessageNullLogger implements Runnable {
    @Override public final void run() {
        so.a_2.a(new Exception("Card message is null while user location update"));
    }
}
