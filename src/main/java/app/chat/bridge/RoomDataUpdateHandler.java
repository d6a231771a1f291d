package app.chat.bridge;

import android.os.Bundle;

import app.callbacks3.ValueConsumer;
import app.chat.messages.ChatMessageHelper;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;

/**
 * 2011: the rooms list the service reloads periodically; it refreshes the session's rooms catalog
 * (user counts, states), once the session has one.
 */
public final class RoomDataUpdateHandler implements ValueConsumer<Bundle> {
    public final ServiceClient client;

    public RoomDataUpdateHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Bundle data) {
        RoomsGroupResponse[] groups = (RoomsGroupResponse[]) ChatMessageHelper.getObject(data, RoomsGroupResponse[].class);
        RoomsCatalog catalog = client.state.roomsGroups;
        if (catalog != null && groups != null) {
            catalog.updateRooms(groups, true);
        }
    }
}
