package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import chat.EmotionPacket;
import roomevents.EmotionChangedEvent;

public final class EmotionUpdater implements ValueConsumer {

    public final ChatServiceBase owner;

    public EmotionUpdater(ChatServiceBase backendService) {
        this.owner = backendService;
    }

    /**
     * Packets for users missing from the packet's room are ignored; otherwise the emotion is
     * stored and a change event posted for that room's user only.
     */
    @Override
    public final void accept(Object p0) {
        ChatServiceBase.RoutedPacket routedPacket = (ChatServiceBase.RoutedPacket) p0;
        EmotionPacket emotionPacket = (EmotionPacket) routedPacket.packet;
        int roomId = routedPacket.room.getId();
        String login = emotionPacket.getLogin();
        RoomState.User user = this.owner.getRoomUser(roomId, login);

        if (user == null) {
            return;
        }

        int emotion = emotionPacket.getEmotion();
        user.emotion = emotion;
        this.owner.postEvent(new EmotionChangedEvent(user));
    }
}
