package pl.obsalix.czateria.backend.service;

import timber.log.Timber;

/**
 * Runs in place of the avatar broadcast when there is no own card yet to carry the new avatar.
 */
public final class AvatarUpdateNoop implements Runnable {
    @Override
    public final void run() {
        Timber.i("sendAvatarUpdate: no own card yet");
    }
}
