package app.chat.bridge;

import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import app.protocol.MessageFlags;
import messaging.MessageReceiver;
import pl.obsalix.czateria.backend.api.pojo.Room;
import priv.ChannelIdUtils;

/**
 * 2005: a priv message (or a local priv notice) for "username"; the restored chat state applies
 * it, with the room it came through when the app knows that room, and the open priv screen of that
 * user (privFragments, by lower-cased name) shows it.
 */
public final class PrivateMessageHandler implements ValueConsumer<Bundle> {
    public final ServiceClient client;

    public PrivateMessageHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Bundle data) {
        MessageFlags message = AppUtils.gson.fromJson(data.getString("data"), MessageFlags.class);
        if (message == null) {
            return;
        }
        Room room = client.rooms.get(ChatMessageHelper.getRoomId(data));
        if (client.serviceHolder.isPresent()) {
            client.serviceHolder.get().dispatchRoomMessage(message, room);
        }
        WeakReference<MessageReceiver> screen = client.privFragments.get(data.getString("username").toLowerCase());
        if (screen != null && screen.get() != null && message instanceof ChannelIdUtils) {
            screen.get().onMessage((ChannelIdUtils) message);
        }
    }
}
