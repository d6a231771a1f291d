package app.chat.bridge;

import android.os.Bundle;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import rooms.RoomListener;

/**
 * 2010: the room's socket is connected; its listener is told.
 */
public final class RoomReadyHandler implements ValueConsumer<Bundle> {
    public final ServiceClient client;

    public RoomReadyHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Bundle data) {
        RoomListener listener = client.listenerOf(ChatMessageHelper.getRoomId(data));
        if (listener != null) {
            listener.onRoomReady();
        }
    }
}
