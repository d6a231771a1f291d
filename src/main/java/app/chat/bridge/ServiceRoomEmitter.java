/*
 * A Completable step that, for a non-empty string, builds a lookup with UserLookupMessage.ofEmail
 * and sends it through sendRoomRequest, then relays the result. Completion goes to the subscriber
 * through ActionAdapter and errors through ActionDispatcher. A null or empty string completes at
 * once without sending.
 */
package app.chat.bridge;

import actions.ActionAdapter;
import app.listeners.ActionDispatcher;
import message.UserLookupMessage;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import app.ui.util.PolishText;

public final class ServiceRoomEmitter implements CompletableSource {
    public final ServiceClient serviceClient;
    public final String roomId;

    public ServiceRoomEmitter(ServiceClient serviceClient, String roomId) {
        this.serviceClient = serviceClient;
        this.roomId = roomId;
    }

    @Override
    public final void subscribe(CompletableObserver emitter) {
        ServiceClient serviceClient = this.serviceClient;
        String roomId = this.roomId;
        if (!PolishText.isNullOrEmpty(roomId)) {
            // The lookup follows sendRoomRequest's rule: with no connected room, the subscriber
            // gets NoConnectedRoomException.
            Completable task = serviceClient.sendRoomRequest(UserLookupMessage.ofEmail(roomId));
            ActionAdapter adapter = new ActionAdapter(2, emitter);
            task.subscribe(adapter, new ActionDispatcher(3, emitter));
            return;
        }
        emitter.onComplete();
    }
}
