package app.chat.bridge;

import android.os.Bundle;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import logging.Logger2;
import rooms.RoomListener;

/**
 * 2004: the service had no room to send to (roomId -1 stands for "the first available").
 */
public final class SendMessageErrorHandler implements ValueConsumer<Bundle> {
    public final ServiceClient client;

    public SendMessageErrorHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Bundle data) {
        int roomId = ChatMessageHelper.getRoomId(data);
        RoomListener listener = client.listenerOf(roomId);
        if (listener != null) {
            listener.onError(new Exception("Before send msg, enter to room " + (roomId != -1 ? roomId : "first available")));
        } else {
            Logger2.writer.warn("Can't send msg on room = %s because no connection", roomId != -1 ? roomId : "first available");
        }
    }
}
