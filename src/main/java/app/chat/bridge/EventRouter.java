package app.chat.bridge;

import android.os.Bundle;

import androidx.appcompat.widget.i0_2;

import app.callbacks3.ValueConsumer;
import app.result.RoomsDataEvent;
import app.chat.messages.ChatMessageHelper;
import config.HostConstants;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import logging.Logger2;
import org.greenrobot.eventbus.EventBus;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.service.PrivsBackendService;

/**
 * kind 0 (2007): the rooms list the service loaded, or the cause it failed. The rooms are indexed
 * by id (the lobby too, which no group lists) and handed, with the user's preferences, to the
 * session; a failure with no rooms list yet is posted as the sticky RoomsDataEvent's error. Any other kind (4000): a sub-coded reply for the restored chat state's response
 * handlers.
 */
public final class EventRouter implements ValueConsumer<Bundle> {
    public final int kind;
    public final ServiceClient client;

    public EventRouter(int kind, ServiceClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void accept(Bundle data) {
        switch (kind) {
            case 0: {
                RoomsGroupResponse[] groups = (RoomsGroupResponse[]) ChatMessageHelper.getObject(data, RoomsGroupResponse[].class);
                Throwable cause = (Throwable) data.getSerializable("cause");
                if (groups != null) {
                    client.rooms.clear();
                    android.util.SparseArray<Room> byId = RoomsGroupResponse.toSparseArray(groups);
                    for (int i = 0; i < byId.size(); i++) {
                        client.rooms.put(byId.keyAt(i), byId.valueAt(i));
                    }
                    client.rooms.put(HostConstants.LOBBY.getId(), HostConstants.LOBBY);
                }
                if (cause != null) {
                    Logger2.logError(cause);
                    // No rooms list yet: the splash shows the out-of-network dialog (loaded rooms are kept).
                    if (EventBus.getDefault().getStickyEvent(RoomsDataEvent.class) == null) {
                        EventBus.getDefault().postSticky(new RoomsDataEvent(4, null, cause));
                    }
                } else {
                    client.state.loadPreferenceIds().subscribe(new ConsumerSingleObserver<>(new ResultHandler(0, client.state, groups), new i0_2(7)));
                }
                break;
            }
            default: {
                if (client.serviceHolder.isPresent()) {
                    PrivsBackendService state = client.serviceHolder.get();
                    ValueConsumer<Bundle> handler = state.responseHandlers.get(data.getInt("subcode"));
                    if (handler != null) {
                        handler.accept(data);
                    }
                }
                break;
            }
        }
    }
}
