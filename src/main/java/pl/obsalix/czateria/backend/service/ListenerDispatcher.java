package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import java.util.HashSet;

import packets.UserRoomUpdate;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;

public final class ListenerDispatcher implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var handler = (ChatServiceHandler) target;
                var res = (Bundle) arg;
                BaseRoom msg = handler.connection.openedPrivsState.priv;
                // Nothing happens when no priv is set; otherwise that priv's key is removed from
                // the notifications' opened keys.
                if (msg != null) {
                    NotificationFactory notifications = CzateriaAndroidService.notificationFactory;
                    String key = msg.getKeyId();
                    HashSet keys = notifications.openedKeys;
                    // Size is read before remove; an unchanged size means the key was not in the
                    // set.
                    int size = keys.size();
                    keys.remove(key);
                    // refresh only when the key was actually removed
                    if (size != keys.size()) {
                        notifications.refresh(notifications.current, true);
                    }
                }
                break;
            }
            default: {
                var state = (ChatServiceBase) target;
                var routed = (ChatServiceBase.RoutedPacket) arg;
                var update = (UserRoomUpdate) routed.packet;
                // Records that the user is in the room the packet arrived from.
                state.friendsEnemiesState.addRoomToUser(update.getUsername(), routed.room.getName());
                break;
            }
        }
    }
}
