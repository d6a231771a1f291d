/*
 * Handles packets in one of two ways, chosen by kind, and both ways return true. Kind 0 marks the
 * RoomConnection as joined and asks ChatServiceHandler to enter the room; when the connection's
 * hidden state is not NORMAL, it also flushes pending sends. Any other kind treats the packet as
 * an IncomingMessage1004 avatar-move response.
 */
package pl.obsalix.czateria.backend.service;

import handler.BooleanPacketHandler;
import app.protocol.MessageFlags;
import chat.pojo.IncomingMessage1004;
import timber.log.Timber;

public final class ChannelMessageHandler implements BooleanPacketHandler {
    public final int kind;
    public final ChatServiceHandler handler;

    public ChannelMessageHandler(ChatServiceHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override public final boolean handle(RoomConnection roomConnection, MessageFlags msg, boolean complete) {
        switch (kind) {
            case 0: {
                roomConnection.joined = true;
                // isNormal and cis are always opposites: enterRoom gets (true, false) for a NORMAL
                // connection and (false, true) otherwise.
                boolean isNormal = roomConnection.hiddenState == RoomConnection.State.NORMAL;
                boolean cis = !isNormal;
                handler.enterRoom(roomConnection, isNormal, cis);
                if (!isNormal) {
                    handler.flushPending(roomConnection);
                }
                break;
            }
            default: {
                // For every kind other than 0 the packet is cast, so a message that is not an
                // IncomingMessage1004 throws ClassCastException here.
                IncomingMessage1004 response = (IncomingMessage1004) msg;
                
                
                if (response.isSuccess()) {
                    String avatarId = response.getAvatarId();
                    handler.sendAvatarUpdate(avatarId);
                } else {
                    // A failed response is logged with its raw response value, and no avatar
                    // update is sent.
                    Timber.e(new Exception("handleAvatarMoveResponseMessage Response: " + response.getResponse()));
                }
                break;
            }
        }
        return true;
    }
}
