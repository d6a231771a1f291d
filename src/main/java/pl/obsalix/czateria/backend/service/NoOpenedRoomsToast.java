/*
 * Handles an avatar update tried with no connected rooms: it always logs an exception, and it
 * shows a short toast unless the stored message is "0".
 */
package pl.obsalix.czateria.backend.service;

import android.widget.Toast;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import timber.log.Timber;

public final class NoOpenedRoomsToast implements Runnable {

    public final String message;

    public NoOpenedRoomsToast(String str) {
        this.message = str;
    }

    @Override
    public final void run()
    {
        Timber.e(new Exception("Can't send avatar update, connectedRooms.size() == 0"));

        // equals is exact, so only the string "0" suppresses the toast.
        if (!message.equals("0")) {
            Toast.makeText(CzateriaApplication.instance, R.string.avatar_update_error_no_opened_rooms, 0).show();
        }
    }
}
