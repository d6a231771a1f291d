package app.chat.bridge;

import pl.obsalix.czateria.backend.service.PrivsBackendService;
import priv.ChannelIdUtils;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/**
 * Runs after the service has taken a priv message (code 8): like LeaveRoomEmitter for room
 * messages, it hands the same message to the backend service held in this process, and completes
 * without it when none is held.
 */
public final class PrivMessageSentAction implements CompletableSource {
    public final ServiceClient serviceClient;
    public final ChannelIdUtils privMessage;

    public PrivMessageSentAction(ServiceClient serviceClient, ChannelIdUtils privMessage) {
        this.serviceClient = serviceClient;
        this.privMessage = privMessage;
    }

    @Override
    public final void subscribe(CompletableObserver emitter) {
        Object service = serviceClient.serviceHolder.value;
        if (service != null) {
            ((PrivsBackendService) service).dispatchGlobalMessage(privMessage, null);
        }
        emitter.onComplete();
    }
}
