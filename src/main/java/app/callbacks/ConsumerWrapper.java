package app.callbacks;

import callbacks.ValueProvider;
import pl.obsalix.czateria.backend.service.ChatServiceHandler;
import pl.obsalix.czateria.backend.state.app.AppStateManager;

/**
 * Gives the service's chat state the handler's current app state; initState replaces it, so it is
 * read on each call.
 */
public final class ConsumerWrapper implements ValueProvider<AppStateManager> {
    public final ChatServiceHandler handler;

    public ConsumerWrapper(ChatServiceHandler handler) {
        this.handler = handler;
    }

    @Override
    public final AppStateManager get() {
        return handler.appState;
    }
}
