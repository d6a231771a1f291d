package app.chat.bridge;

import android.os.Bundle;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import app.protocol.MessageFlags;
import chat.pojo.IncomingMessage200;
import logging.Logger2;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.state.app.AppState;
import rooms.RoomListener;

/**
 * 2001: a server packet of a room, inline ("data") or, when large, in a temp file ("path", deleted
 * after reading). A packet of a room the app doesn't know is dropped. Otherwise the restored chat
 * state applies it, requests waiting for its class get it, and the room's listener gets it; a
 * server-set nick (200) goes to the app state instead of the listener.
 */
public final class NewMessageHandler implements ValueConsumer<Bundle> {
    public final ServiceClient client;

    public NewMessageHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Bundle data) {
        MessageFlags message;
        String path = data.getString("path");
        if (path != null) {
            File file = new File(path);
            try (Reader reader = new FileReader(file)) {
                message = AppUtils.gson.fromJson(reader, MessageFlags.class);
            } catch (IOException e) {
                Logger2.logError(e);
                return;
            } finally {
                file.delete();
            }
        } else {
            message = AppUtils.gson.fromJson(data.getString("data"), MessageFlags.class);
        }
        if (message == null) {
            return;
        }
        int roomId = ChatMessageHelper.getRoomId(data);
        Room room = client.rooms.get(roomId);
        if (room == null) {
            Logger2.writer.debug("Room object for id %d = null", roomId);
            return;
        }
        if (client.serviceHolder.isPresent()) {
            client.serviceHolder.get().dispatchRoomMessage(message, room);
        }
        List waiting = (List) client.waitingForIncomingMessageEmitters.remove(message.getClass());
        if (waiting != null) {
            for (Object request : waiting) {
                ((ServiceClient.PendingRequest) request).emitter.onSuccess(message);
            }
        }
        if (message instanceof IncomingMessage200) {
            AppState.Builder builder = new AppState.Builder();
            builder.username = ((IncomingMessage200) message).getUsername();
            client.state.appState.applyState(builder.build());
            return;
        }
        RoomListener listener = client.listenerOf(roomId);
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
