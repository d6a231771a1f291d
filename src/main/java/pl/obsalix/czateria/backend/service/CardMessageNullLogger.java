/*
 * Logs an error built from a fresh Exception, so the report carries a stack trace, when a card
 * message is null during a user location update.
 */
package pl.obsalix.czateria.backend.service;

import timber.log.Timber;

public final class CardMessageNullLogger implements Runnable {
    @Override public final void run() {
        Timber.e(new Exception("Card message is null while user location update"));
    }
}
