/*
 * Filters an incoming priv message. Returning true drops it; returning false means it was
 * forwarded to the client as JSON. A message is dropped when the sender is in activeKeys, when it
 * repeats type 15, when a chat comes from an ignored user, or when a new priv would pass the
 * maximum. An unloaded image is saved first, and a save failure drops the message.
 */
package pl.obsalix.czateria.backend.service;

import app.chat.bridge.AppUtils;
import handler.BooleanPacketHandler;
import app.chat.messages.ChatMessageHelper;
import priv.ChannelIdUtils;
import app.protocol.MessageFlags;
import timber.log.Timber;

public final class PrivMessageFilter implements BooleanPacketHandler {
    public final ChatServiceHandler service;

    public PrivMessageFilter(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final boolean handle(RoomConnection roomConnection, MessageFlags message, boolean sent) {
        var msg = (ChannelIdUtils) message;
        var service = this.service;
        var priv = service.connection.openedPrivsState.getPrivState(msg.getUsername());
        // activeKeys holds lowercased names, filled by PrivMessageHandler for type 18 messages, so
        // the lookup lowercases the sender too.
        if (service.activeKeys.contains(msg.getUsername().toLowerCase())) {
            return true;
        }
        // Two type 15 messages in a row collapse to one: the second is dropped when the open
        // priv's last message already has that type.
        if (priv != null && msg.getType() == 15) {
            var lastMessage = priv.getLastMessage();
            if (lastMessage != null && lastMessage.getType() == 15) {
                return true;
            }
        }
        if (msg.isChatMessage()) {
            if (service.connection.friendsEnemiesState.isIgnored(msg.getUsername())) {
                return true;
            }
            // The priv limit applies only when no priv with this sender is open yet. Existing
            // conversations are never cut off by it.
            if (priv == null && service.connection.openedPrivsState.hasAtLeastPrivs(service.appState.state.getMaxPrivCount())) {
                int userPermission = service.connection.openedRoomsState.getPermission(msg.getUsername());
                // users with permission 3 or 4 are not stopped by the limit
                if (userPermission != 4 && userPermission != 3) {
                    service.sendPacket(roomConnection, ChannelIdUtils.limitReachedMessage(msg.getUsername()));
                    return true;
                }
            }
        }
        if (msg.hasImage() && !msg.isImageLoaded()) {
            try {
                ChatServiceHandler.savePhoto(msg);
            } catch (Exception e) {
                // The log keeps at most the first and last 50 characters of the image data plus
                // its length. For example, 120 characters log ranges 0..50 and 70..120. A string
                // under 50 characters appears whole in both.
                var end = msg.getImageData();
                StringBuilder buffer = new StringBuilder("handleIncomingPrivMessage");
                buffer
                        .append(" start=[")
                        .append(end == null ? "null" : end.substring(0, end.length() >= 50 ? 50 : end.length()))
                        .append("], end=[")
                        .append(end == null ? "null" : end.substring(end.length() - 50 < 0 ? 0 : end.length() - 50, end.length()))
                        .append("], length=").append(end == null ? "null" : String.valueOf(end.length()));
                Timber.e(e, buffer.toString(), new Object[0]);
                return true;
            }
        }
        // The message is sent to the client only after every drop rule has passed.
        service.sendToClient(ChatMessageHelper.chatMessage(roomConnection.room, msg.getUsername(), AppUtils.gson.toJson(msg)));

        return false;
    }
}
