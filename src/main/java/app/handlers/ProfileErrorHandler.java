package app.handlers;

import android.widget.Toast;

import app.settings.ProfileMyFragment;
import logging.Logger2;
import pl.obsalix.czateria.R;

/**
 * R8 lambda group of the app (error consumers of profile loads): id 1 is a failed load of the
 * preferences for the own-profile screen (ProfileMyFragment): a toast, and back to the list.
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
            ProfileMyFragment fragment = (ProfileMyFragment) captured;
            Toast.makeText(fragment.getContext(), R.string.profile_load_error, Toast.LENGTH_LONG).show();
            Logger2.logError(error);
            fragment.setListVisible(false);
            return;
        }
        throw new IllegalStateException("ProfileErrorHandler id " + id);
    }
}
