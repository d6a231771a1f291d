/*
 * Supplies the shared error toast for the login fragments. An IOException gets the
 * check-connection message, and any other throwable gets the unexpected-error message plus a
 * warning log.
 */
package pl.obsalix.czateria.comp.login;

import android.widget.Toast;

import java.io.IOException;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.CoreFragment;

import timber.log.Timber;

public class LoginCommonFragment extends CoreFragment {
    protected final void showError(Throwable throwable) {
        if (throwable instanceof IOException) {
            Toast.makeText(getContext(),
                    getResources().getText(R.string.check_connection),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(),
                    getResources().getText(R.string.unexpected_error),
                    Toast.LENGTH_LONG).show();
            Timber.w(throwable,
                    "login throwable: %s", throwable.toString());
        }
    }
}
