package bridge;

import app.chat.bridge.ServiceClient;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import message.StyledMessage;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.PrivsBackendService;

/**
 * Runs after the service has taken a room message (code 1): like PrivMessageSentAction for privs,
 * it hands the same message, with its room, to the backend service held in this process, and
 * completes without it when none is held.
 */
public final class SentMessageAction implements CompletableSource {
    public final ServiceClient serviceClient;
    public final StyledMessage message;
    public final Room room;

    public SentMessageAction(ServiceClient serviceClient, StyledMessage message, Room room) {
        this.serviceClient = serviceClient;
        this.message = message;
        this.room = room;
    }

    @Override
    public final void subscribe(CompletableObserver emitter) {
        Object service = serviceClient.serviceHolder.value;
        if (service != null) {
            ((PrivsBackendService) service).dispatchGlobalMessage(message, room);
        }
        emitter.onComplete();
    }
}
