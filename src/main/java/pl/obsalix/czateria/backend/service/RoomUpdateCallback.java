/*
 * Handles a bundle by type. Type 1 calls notifyCachePath on a ChatServiceHandler and ignores the
 * bundle. Type 0 reads an AppState from the bundle and applies it to the handler's app state. Any
 * other type reads a Room and adds or updates it among a RoomServiceState's opened rooms. The type
 * decides the cast of arg, so a mismatched arg fails with ClassCastException.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Bundle;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.state.app.AppState;

public final class RoomUpdateCallback implements ValueConsumer {

    public final int type;
    public final Object arg;


    public RoomUpdateCallback(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 1:
                handleGroupsUpdated((ChatServiceHandler) arg, (Bundle) value);
                break;
            case 0:
                handleAppState((ChatServiceHandler) arg, (Bundle) value);
                break;
            default:
                handleRoomOpened((RoomServiceState) arg, (Bundle) value);
                break;

        }
    }

    private static void handleGroupsUpdated(ChatServiceHandler chatServiceHandler, Bundle bundle) {
        chatServiceHandler.notifyCachePath();
    }

    private void handleAppState(ChatServiceHandler chatServiceHandler, Bundle bundle) {
        AppState state = (AppState) ChatMessageHelper.getObject(bundle, AppState.class);
        chatServiceHandler.appState.applyState(state);
    }

    private void handleRoomOpened(RoomServiceState roomServiceState, Bundle bundle) {
        roomServiceState.openedRoomsState.addOrUpdateRoom((Room) ChatMessageHelper.getObject(bundle, Room.class));
    }

}
