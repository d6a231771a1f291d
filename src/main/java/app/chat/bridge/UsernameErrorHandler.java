package app.chat.bridge;

import java.util.ArrayList;
import java.util.List;

import chat.pojo.EmptyMessage;

/**
 * Runs once the user-rooms request (UsernameMessage) was sent: the emitter then waits for the
 * reply, the next EmptyMessage, which NewMessageHandler hands to every waiting request. A
 * disconnect fails it with "getUserRooms". A failed send fails the emitter without this step.
 */
public final class UsernameErrorHandler implements io.reactivex.functions.Action {
    public final ServiceClient client;
    public final io.reactivex.SingleEmitter emitter;
    public final String username;

    public UsernameErrorHandler(ServiceClient client, io.reactivex.SingleEmitter emitter, String username) {
        this.client = client;
        this.emitter = emitter;
        this.username = username;
    }

    @Override
    public void run() {
        List waiting = (List) client.waitingForIncomingMessageEmitters.get(EmptyMessage.class);
        if (waiting == null) {
            waiting = new ArrayList();
            client.waitingForIncomingMessageEmitters.put(EmptyMessage.class, waiting);
        }
        waiting.add(client.new PendingRequest(emitter, new JsonErrorSupplier(username)));
    }
}
