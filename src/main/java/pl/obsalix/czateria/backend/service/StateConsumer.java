/*
 * Kind 0 sets the ignored-priv flag for a routed packet's user and posts a
 * FriendEnemyListUpdateEvent. Any other kind sends a disconnect request for the target priv
 * through the given ServiceClient. Completion is ignored, and errors go to the i0_2 consumer.
 */
package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import app.chat.bridge.ServiceClient;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyListUpdateEvent;
import app.chat.messages.ChatMessageHelper;
import chat.pojo.IncomingMessage159;
import io.reactivex.internal.functions.Functions;

public final class StateConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public StateConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var state = (ChatServiceBase) target;
                var friend = (IncomingMessage159) ((ChatServiceBase.RoutedPacket) arg).packet;
                state.friendsEnemiesState.setIgnoredPriv(friend.getUsername(), true);
                // RoomServiceState's postEvent does nothing, so on that state the event is
                // discarded.
                state.postEvent(new FriendEnemyListUpdateEvent());
                break;
            }
            default: {
                var priv = (PrivState) target;
                var future = ((ServiceClient) arg).sendRequest(ChatMessageHelper.disconnectMessage(priv));
                // Subscribing starts the request; without it the disconnect would not be sent.
                future.subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), Functions.EMPTY_ACTION));
                break;
            }
        }
    }
}
