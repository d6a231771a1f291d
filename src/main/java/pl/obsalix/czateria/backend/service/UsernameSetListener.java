package pl.obsalix.czateria.backend.service;

import handler.BooleanPacketHandler;
import packets.UsernameSet;
import pl.obsalix.czateria.backend.state.app.AppState;
import app.protocol.MessageFlags;
import timber.log.Timber;

public final class UsernameSetListener implements BooleanPacketHandler {
    public final ChatServiceHandler service;

    public UsernameSetListener(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final boolean handle(RoomConnection roomConnection, MessageFlags message, boolean sent) {
        UsernameSet username = (UsernameSet) message;
        Timber.i("handleUsernameSetMessage roomName = " + roomConnection.baseRoom.getName() + ", username = " + username.getUsername(), new Object[0]);
        AppState.Builder builder = new AppState.Builder();
        builder.username = username.getUsername();
        service.appState.applyState(builder.build());
        return false;
    }
}
