package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import java.util.List;

import packets.Cards;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;

public final class RoomsStateUpdater implements ValueConsumer {
    public final ChatServiceBase state;

    public RoomsStateUpdater(ChatServiceBase state) {
        this.state = state;
    }

    @Override
    public final void accept(Object arg) {
        var target = (ChatServiceBase.RoutedPacket) arg;
        var cards = (Cards) target.packet;
        Integer id = target.room.getId();
        List<SPCard> list = cards.getCards();
        // Cards are applied only to an opened room with the packet's room id; for any other room
        // the packet is dropped.
        var room = state.openedRoomsState.getRoom(id);
        if (room != null) {
            room.setCards(list);
        }
    }
}
