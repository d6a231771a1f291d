package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import app.chat.messages.ChatMessageHelper;
import message.StyledMessage;
import packets.FriendRemoval;

public final class ServiceEventConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ServiceEventConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var state = (ChatServiceBase) target;
                var packet = (FriendRemoval) ((ChatServiceBase.RoutedPacket) arg).packet;
                // A FriendRemoval clears the friend flag for that username.
                state.friendsEnemiesState.updateFriend(packet.getUsername(), false);
                break;
            }
            default: {
                var handler = (ChatServiceHandler) target;
                var res = (Bundle) arg;
                var message = (StyledMessage) ChatMessageHelper.getObject(res, StyledMessage.class);
                // The message is queued before joinLobby runs, so it is already pending when the
                // join starts.
                handler.pendingRooms.add(message);
                handler.joinLobby();
                break;
            }
        }
    }
}
