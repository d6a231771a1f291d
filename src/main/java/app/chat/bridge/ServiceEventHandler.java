package app.chat.bridge;

import android.os.Bundle;

import java.io.IOException;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import logging.Logger2;
import message.AvatarMessage;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.ChatServiceHandler;
import rooms.RoomListener;

/**
 * One consumer for three jobs, chosen by kind. 0 (app, 2002): a room could not be connected; its
 * listener gets the cause and the room stops being active. 1 (service, IPC 13): the avatar: an
 * "avatarId" goes to every room in the own card, else the photo at "path" is uploaded through the
 * first normal room. 2 (chat state, 128): a user entered a room.
 */
public final class ServiceEventHandler implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ServiceEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                ServiceClient client = (ServiceClient) target;
                Bundle data = (Bundle) value;
                int roomId = ChatMessageHelper.getRoomId(data);
                RoomListener listener = client.listenerOf(roomId);
                if (listener != null) {
                    listener.onError((Throwable) data.getSerializable("cause"));
                }
                client.markRoomAsNotActive(roomId);
                break;
            }
            case 1: {
                ChatServiceHandler handler = (ChatServiceHandler) target;
                Bundle data = (Bundle) value;
                String avatarId = data.getString("avatarId");
                if (avatarId != null) {
                    handler.sendAvatarUpdate(avatarId);
                } else {
                    try {
                        handler.sendPacket(handler.findNormalRoom(), AvatarMessage.fromFile(data.getString("path")));
                    } catch (IOException e) {
                        Logger2.writer.warn(e, "Can't upload avatar");
                    }
                }
                break;
            }
            default:
                ChatServiceBase.handleFriendUpdate((ChatServiceBase) target, (ChatServiceBase.RoutedPacket) value);
                break;
        }
    }
}
