/*
 * Shows a short toast with the generic avatar update error; Toast.makeText needs a thread with a
 * Looper.
 */
package pl.obsalix.czateria.backend.service;

import android.widget.Toast;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;

public final class AvatarUpdateErrorToast implements Runnable {
    @Override
    public final void run() {
        Toast.makeText(CzateriaApplication.instance, R.string.avatar_update_other_error, 0).show();
    }
}
