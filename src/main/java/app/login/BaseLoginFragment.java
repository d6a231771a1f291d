/*
 * Gives login fragments one shared error reporter. I/O failures show a check-connection toast, and
 * any other throwable shows an unexpected-error toast and is logged with its stack trace.
 */
package app.login;

import android.widget.Toast;

import java.io.IOException;

import pl.obsalix.czateria.R;
import app.ui3.BaseChatFragment;
import timber.log.Timber;

public class BaseLoginFragment extends BaseChatFragment {
    /**
     * Shows generic error to the user.
     * @param throwable Throwable to be handled.
     */
    public final void showError(Throwable throwable) {
        // Connection problems are treated as expected, so they are shown but not logged.
        if (throwable instanceof IOException) {
            Toast.makeText(getContext(), getResources().getText(R.string.check_connection), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getResources().getText(R.string.unexpected_error), Toast.LENGTH_LONG).show();
            Timber.e(throwable, "login throwable: %s", throwable.toString());
        }
    }
}
