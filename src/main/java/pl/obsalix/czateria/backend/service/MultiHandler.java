/*
 * Applies friend and enemy list changes from the server, or forwards a client Bundle to one room.
 * Lookup packets with subcode 4 add a user, subcode 5 remove one, and other subcodes are ignored.
 * For a bundle, its room id picks the connected room; if that room is not connected, the client
 * gets message 2004 with the room id.
 */
package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;
import android.os.Message;

import app.chat.messages.ChatMessageHelper;
import message.UserLookupMessage;

/**
 * kind picks both target and input: 0 expects a ChatServiceBase with a routed lookup packet, any
 * other value a ChatServiceHandler with a Bundle.
 */
public final class MultiHandler implements ValueConsumer {

    public final int kind;
    public final Object target;

    public MultiHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object p0) {
        switch (kind) {
            case 0: {
                ChatServiceBase backendService = (ChatServiceBase) target;
                ChatServiceBase.RoutedPacket routedPacket = (ChatServiceBase.RoutedPacket) p0;
                UserLookupMessage userLookupMessage = (UserLookupMessage) routedPacket.packet;

                // isFriend picks the list for both subcodes: subcode 5 with isFriend false removes
                // an enemy and also un-ignores them.
                switch (userLookupMessage.getSubcode()) {
                    case 4:
                        FriendsEnemiesState friendsEnemiesState = backendService.friendsEnemiesState;
                        String username = userLookupMessage.getUsername();
                        int userId = userLookupMessage.getUserId();
                        boolean friend = userLookupMessage.isFriend();
                        // A name already in the chosen list is left as it is.
                        friendsEnemiesState.addUser(userId, username, friend);
                        break;
                    case 5:
                        FriendsEnemiesState friendsEnemiesState2 = backendService.friendsEnemiesState;
                        String removedUsername = userLookupMessage.getUsername();
                        boolean friend1 = userLookupMessage.isFriend();
                        // A name not in the list does nothing.
                        friendsEnemiesState2.removeUserFromList(removedUsername, friend1);
                        break;
                }

                break;
            }
            default: {
                ChatServiceHandler backendHandler = (ChatServiceHandler) target;
                Bundle bundle = (Bundle) p0;
                int roomId = ChatMessageHelper.getRoomId(bundle);
                // Null when the room id has no entry in the SparseArray.
                RoomConnection connectedRoom = backendHandler.connectedRooms.get(roomId);
                if (connectedRoom != null) {
                    backendHandler.handleSendData(bundle, connectedRoom);
                } else {
                    // The 2004 reply carries only the room id under "roomId"; the original bundle
                    // is not sent.
                    Message obtain = Message.obtain(null, 2004, 0, 0);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("roomId", roomId);
                    obtain.setData(bundle2);
                    backendHandler.sendToClient(obtain);
                }
            }
        }
    }
}
