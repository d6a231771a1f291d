package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;

public final class OpenedRoomsUpdater implements ValueConsumer {
    public final ChatServiceBase state;

    public OpenedRoomsUpdater(ChatServiceBase state) {
        this.state = state;
    }

    /**
     * Opens the room the routed packet arrived from.
     */
    @Override
    public final void accept(Object arg) {
        var target = (ChatServiceBase.RoutedPacket) arg;
        state.openedRoomsState.openRoom(target.room);
    }
}
