/*
 * Decides whether a chat message is filtered out: true for our own message when fromAdv is set,
 * and for any message from an ignored login.
 */
package pl.obsalix.czateria.backend.service;

import chat.pojo.ChatMessage;
import handler.BooleanPacketHandler;
import app.protocol.MessageFlags;

public final class NotifyMsgSwitchListener implements BooleanPacketHandler {
    public final ChatServiceHandler owner;

    public NotifyMsgSwitchListener(ChatServiceHandler backendHandler) {
        this.owner = backendHandler;
    }

    @Override
    public final boolean handle(RoomConnection roomConnection, MessageFlags msgFlags, boolean fromAdv) {
        ChatMessage chatMessage = (ChatMessage) msgFlags;

        ChatServiceHandler backendHandler = this.owner;

        // && binds tighter than ||, so an ignored sender gives true whatever fromAdv is; with
        // fromAdv false, our own message gives false unless our own login is ignored.
        return fromAdv && chatMessage.getLogin().equalsIgnoreCase(backendHandler.appState.state.getUsername())
                || backendHandler.connection.friendsEnemiesState.isIgnored(chatMessage.getLogin());
    }
}
