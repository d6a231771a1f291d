package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import app.chat.bridge.ServiceClient;
import events.FriendsEnemiesChanged;
import app.chat.messages.ChatMessageHelper;
import packets.FriendUpdate;
import util.Callbacks;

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
                var friend = (FriendUpdate) ((ChatServiceBase.RoutedPacket) arg).packet;
                // The friend flag is set before FriendsEnemiesChanged is posted; in
                // RoomServiceState the post does nothing.
                state.friendsEnemiesState.updateFriend(friend.getUsername(), true);
                state.postEvent(new FriendsEnemiesChanged());
                break;
            }
            default: {
                var priv = (PrivState) target;
                // Sends the disconnect request for this priv; the future's outcome goes to a fixed
                // pair of callbacks.
                var future = ((ServiceClient) arg).sendRequest(ChatMessageHelper.disconnectMessage(priv));
                future.a(new io.reactivex.internal.observers.CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), Callbacks.DEFAULT_ACTION));
                break;
            }
        }
    }
}
