package app.chat.bridge;

import android.os.Bundle;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.greenrobot.eventbus.EventBus;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import holders.ValueHolder;
import logging.Logger2;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import rooms.RoomListener;
import session.ServiceSessionStateEvent;

/**
 * kind 0 (2006): the service wrote its chat state to a temp file; the app reads it (the file is
 * deleted either way), wires it to this client and the app state, keeps it and posts it sticky.
 * kind 1 (2008): a room was closed; its listener is told and the restored state marks it closed.
 */
public final class SessionRestoreHandler implements ValueConsumer<Bundle> {
    public final ServiceClient client;
    public final int kind;

    public SessionRestoreHandler(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void accept(Bundle data) {
        switch (kind) {
            case 0: {
                File file = new File(data.getString("path"));
                PrivsBackendService state;
                try (Reader reader = new FileReader(file)) {
                    state = AppUtils.gson.fromJson(reader, PrivsBackendService.class);
                } catch (IOException e) {
                    Logger2.logError(e);
                    return;
                } finally {
                    file.delete();
                }
                if (state == null) {
                    return;
                }
                state.updates = new ValueHolder<>(client);
                state.setAppState(() -> client.state.appState);
                client.serviceHolder = new ValueHolder<>(state);
                EventBus.getDefault().postSticky(new ServiceSessionStateEvent(state));
                break;
            }
            default: {
                int roomId = ChatMessageHelper.getRoomId(data);
                RoomListener listener = client.listenerOf(roomId);
                if (listener != null) {
                    listener.onRoomClosed();
                }
                if (client.serviceHolder.isPresent()) {
                    client.serviceHolder.get().getOpenedRoomsState().closeRoom(roomId);
                }
                break;
            }
        }
    }
}
