package app.chat.bridge;

import android.os.Bundle;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import rooms.RoomListener;

/**
 * 2009: the room's socket is gone. The room stops being active (its listener is read first, so it
 * is still told) and the restored chat state marks it disconnected.
 */
public final class RoomDisconnectHandler implements ValueConsumer<Bundle> {
    public final ServiceClient client;

    public RoomDisconnectHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Bundle data) {
        int roomId = ChatMessageHelper.getRoomId(data);
        RoomListener listener = client.listenerOf(roomId);
        client.markRoomAsNotActive(roomId);
        if (listener != null) {
            listener.onRoomDisconnected();
        }
        if (client.serviceHolder.isPresent()) {
            client.serviceHolder.get().closeRoom(roomId);
        }
    }
}
