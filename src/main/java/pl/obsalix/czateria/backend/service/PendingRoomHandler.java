/*
 * Resolves parked priv messages when an EmptyMessage with a channel listing arrives. Each
 * pendingMessages name is compared, ignoring case, with every channel name; for a match the first
 * non-lobby room of that channel is used. A connected room gets the messages delivered through its
 * priv state, an unconnected one gets a hidden connect request with the messages parked in
 * pendingByRoom for flushPending, and a channel with no other room makes the client receive an
 * unavailable message. Matched entries are removed, and false is returned so dispatch still passes
 * the packet on.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.chat.bridge.AppUtils;
import config.HostConstants;
import handler.BooleanPacketHandler;
import app.chat.messages.ChatMessageHelper;
import chat.pojo.EmptyMessage;
import logging.Logger2;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.message.pojo.ChannelInfo;
import pl.obsalix.czateria.backend.service.message.pojo.Room2;
import priv.ChannelIdUtils;
import app.protocol.MessageFlags;

public final class PendingRoomHandler implements BooleanPacketHandler {

    public final ChatServiceHandler service;

    public PendingRoomHandler(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final boolean handle(RoomConnection con, MessageFlags packet, boolean hidden) {
        EmptyMessage request = (EmptyMessage) packet;

        ChatServiceHandler service = this.service;
        Iterator<Map.Entry<String, List<ChannelIdUtils>>> iterator = service.pendingMessages.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<ChannelIdUtils>> entry = iterator.next();
            String pendingRoom = entry.getKey();
            List<ChannelIdUtils> messages = entry.getValue();

            for (ChannelInfo channelInfo : request.getChannels()) {
                if (pendingRoom.equalsIgnoreCase(channelInfo.getName())) {
                    HashMap privRooms = channelInfo.getRoomsByName();
                    // The lobby is removed from the candidate rooms, so parked privs are never
                    // routed through it.
                    privRooms.remove(HostConstants.LOBBY.getName());

                    if (!privRooms.isEmpty()) {
                        // The first entry of a HashMap is taken, so with several candidate rooms
                        // which one is used is not defined by insertion order.
                        Map.Entry e1 = (Map.Entry) privRooms.entrySet().iterator().next();
                        Room2 pendingRoom2 = (Room2) e1.getValue();
                        Room pendingRoom1 = service.roomInfo.get(pendingRoom2.getId());

                        RoomConnection con1 = service.connectedRooms.get(pendingRoom1.getId());
                        if (con1 != null) {
                            PrivState privState = service.connection.openedPrivsState.setPrivRoom(con1.room, pendingRoom);
                            if (privState == null) {
                                Logger2.logError(new Exception("privState is null (probably already closed) for " + pendingRoom));
                            } else {
                                for (ChannelIdUtils msg : messages) {
                                    service.deliverPrivMessage(privState, msg);
                                }
                            }
                        } else {
                            Logger2.writer.info("iFEM, con is null, build enter room message %d", pendingRoom1.getId());
                            // A code-0 style bundle with isHidden set is built and handed straight
                            // to connectRoom, without going through handleMessage.
                            Message msg = Message.obtain(null, 0, 0, 0);

                            Bundle data = new Bundle();
                            data.putInt("roomId", pendingRoom1.getId());
                            data.putBoolean("isHidden", true);
                            msg.setData(data);
                            service.connectRoom(msg.getData());

                            // flushPending delivers this list once the connection for this room
                            // enters.
                            service.pendingByRoom.put(pendingRoom1.getId(), messages);
                        }
                    } else {
                        service.sendToClient(
                                ChatMessageHelper.chatMessage(null, pendingRoom,
                                    AppUtils.gson.toJson(ChannelIdUtils.unavailableMessage(pendingRoom))
                                )
                        );
                    }

                    // The entry is dropped once its name has matched, whatever the outcome above.
                    iterator.remove();
                }
            }
        }

        // False keeps the channel listing flowing through dispatch to the state and the client.
        return false;
    }

}
