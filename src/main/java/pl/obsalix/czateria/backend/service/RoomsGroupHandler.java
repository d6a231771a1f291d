/*
 * Rx consumer for a room-group response: it merges the returned rooms into the service's
 * `roomInfo` and then forwards the responses to the client as message 2011.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Message;
import android.util.SparseArray;

import io.reactivex.functions.Consumer;
import app.chat.messages.ChatMessageHelper;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;

public final class RoomsGroupHandler implements Consumer {
    public final ChatServiceHandler service;

    public RoomsGroupHandler(ChatServiceHandler service_) {
        this.service = service_;
    }

    @Override
    public final void accept(Object response) {
        // The cast assumes the emitted value is a `RoomsGroupResponse` array.
        RoomsGroupResponse[] responses = (RoomsGroupResponse[]) response;
        ChatServiceHandler service_ = this.service;
        SparseArray<Room> rooms = RoomsGroupResponse.toSparseArray(responses);
        for (int i = 0; i < rooms.size(); i++) {
            Room room = rooms.get(rooms.keyAt(i));
            Room existing = service_.roomInfo.get(room.getId());
            // Known rooms are updated in place with only their user count and status, so other
            // fields keep their earlier values; unknown rooms are added as given.
            if (existing != null) {
                existing.setUsersCount(room.getUsersCount());
                existing.setStatus(room.getStatus());
            } else {
                service_.roomInfo.put(room.getId(), room);
            }
        }
        // Sent after the merge so the client sees updated `roomInfo`.
        Message msg = Message.obtain(null, 2011, 0, 0);
        msg.setData(ChatMessageHelper.bundleError(responses, null));
        service_.sendToClient(msg);
    }
}
