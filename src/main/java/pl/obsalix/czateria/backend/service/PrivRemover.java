package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import strings.StringUtils;
import timber.log.Timber;

public final class PrivRemover implements ValueConsumer {

    public final String username;
    public final PrivState priv;

    public PrivRemover(String username, PrivState priv) {
        this.username = username;
        this.priv = priv;
    }

    @Override
    public final void accept(Object obj) {
        ChatServiceHandler backendHandler = (ChatServiceHandler) obj;
        String logMessage = StringUtils.concat("Remove priv ", this.username);
        Timber.i(logMessage, new Object[0]);
        PrivState priv = this.priv;
        if (priv != null && priv.getRoom() != null) {
            RoomConnection roomConnection = backendHandler.connectedRooms.get(priv.getRoom().getId());
            if (roomConnection != null) {
                String privUsername = priv.getUsername();
                roomConnection.privUsers.remove(privUsername.toLowerCase());
            }
        }
    }
}
