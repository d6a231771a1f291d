package pl.obsalix.czateria.backend.service;

import chat.pojo.ChatMessage;
import filters.PacketFilter;
import protocol.Packet;

public final class NotifyMsgSwitchListener implements PacketFilter {
    public final BackendHandler owner;

    public NotifyMsgSwitchListener(BackendHandler backendHandler) {
        this.owner = backendHandler;
    }

    @Override
    public final boolean shouldDrop(RoomConnection roomConnection, Packet msgFlags, boolean fromAdv) {
        ChatMessage chatMessage = (ChatMessage) msgFlags;

        BackendHandler backendHandler = this.owner;

        return fromAdv && chatMessage.getLogin().equalsIgnoreCase(backendHandler.appState.account.getLogin())
                || backendHandler.connection.friendsEnemiesState.isIgnored(chatMessage.getLogin());
    }
}
