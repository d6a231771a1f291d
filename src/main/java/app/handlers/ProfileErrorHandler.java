package app.handlers;

import logging.Logger2;

/**
 * R8 lambda group of the app (error consumers of profile loads): id 1 logs a failed load of the
 * preferences for the own-profile screen (ProfileMyFragment); the screen keeps what it shows.
 */
public final class ProfileErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final int id;
    public final Object captured;

    public ProfileErrorHandler(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void accept(Throwable error) {
        if (id == 1) {
            Logger2.logError(error);
            return;
        }
        throw new IllegalStateException("ProfileErrorHandler id " + id);
    }
}
