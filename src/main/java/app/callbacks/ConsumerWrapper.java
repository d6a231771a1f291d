package app.callbacks;

import android.view.ViewGroup;
import android.widget.Toast;

import callbacks.ValueProvider;
import io.reactivex.functions.Consumer;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.ChatServiceHandler;
import pl.obsalix.czateria.backend.state.app.AppStateManager;

/**
 * Each method casts target to the type its caller wraps: get needs the chat service handler and
 * gives the service's chat state the handler's current app state (initState replaces it, so it is
 * read on each call); accept needs a page's container and shows the settings fetch error there.
 */
public final class ConsumerWrapper implements ValueProvider<AppStateManager>, Consumer<Throwable> {
    public final Object target;

    public ConsumerWrapper(Object target) {
        this.target = target;
    }

    @Override
    public final AppStateManager get() {
        return ((ChatServiceHandler) target).appState;
    }

    /**
     * Shows the same generic fetch error whatever the throwable is.
     */
    @Override
    public final void accept(Throwable error) {
        Toast.makeText(((ViewGroup) target).getContext(), R.string.global_setting_fetch_error, Toast.LENGTH_SHORT).show();
    }
}
