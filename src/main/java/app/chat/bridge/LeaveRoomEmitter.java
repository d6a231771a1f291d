/*
 * A Completable step that, when subscribed, hands the protocol message to the bound backend
 * service's dispatchGlobalMessage and then completes. If no service is held, the dispatch is
 * skipped but completion is still signalled, so this step never fails on its own.
 */
package app.chat.bridge;

import pl.obsalix.czateria.backend.service.PrivsBackendService;
import app.protocol.ProtocolMessage;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public final class LeaveRoomEmitter implements CompletableSource {
    public final ServiceClient serviceClient;
    public final ProtocolMessage room;

    public LeaveRoomEmitter(ServiceClient serviceClient, ProtocolMessage room) {
        this.serviceClient = serviceClient;
        this.room = room;
    }

    @Override
    public final void subscribe(CompletableObserver emitter) {
        ServiceClient client = this.serviceClient;
        Object service = client.serviceHolder.value;
        if (service != null) {
            ((PrivsBackendService) service).dispatchGlobalMessage(this.room, null);
        }
        emitter.onComplete();
    }
}
