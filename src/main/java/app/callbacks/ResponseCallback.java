/*
 * Handles server responses for two completions, chosen by the kind passed to the constructor. Kind
 * 2 stores a regenerated session id in app state; any other kind stores sorted room groups on a
 * chat service handler. Both branches cast target and extra for their kind, and the
 * CompletableEmitter in extra completes only after the new state has been applied.
 */
package app.callbacks;

import java.util.Collections;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.api.response.MapResponse;
import pl.obsalix.czateria.backend.service.RoomNameComparator;
import pl.obsalix.czateria.backend.service.ChatServiceHandler;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.AppStateManager;

public final class ResponseCallback implements io.reactivex.functions.Consumer {
    public final Object target;
    public final Object extra;
    public final int kind;

    /**
     * kind picks the branch in accept. Only 2 is matched explicitly; every other value, including
     * 0 and negatives, takes the room-group path.
     */
    public ResponseCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        int i = 0;
        switch (kind) {
            case 2: {
                app.chat.bridge.SessionManager serviceClient = (app.chat.bridge.SessionManager) target;
                io.reactivex.CompletableEmitter callback = (io.reactivex.CompletableEmitter) extra;
                MapResponse response = (MapResponse) obj;
                // The session id is read from key "0". A null value fails the emitter and posts a
                // SessionRegenerationImpossibleEvent.
                String sessionId = response.getValue("0");
                if (sessionId != null) {
                    logging.Logger2.Tree log = logging.Logger2.tree;
                    log.debug("updateSessionId setSessionId");
                    AppStateManager appState = serviceClient.appState;
                    // The new AppState carries only this session id; other builder fields keep
                    // their defaults.
                    AppState.Builder builder = new AppState.Builder();
                    builder.sessionId = sessionId;
                    appState.applyState(builder.build());
                    log.debug("Active credentials sessionId update successfully");
                    callback.onComplete();
                } else {
                    // The whole response is serialized to JSON in the error message, and the event
                    // is posted only after the emitter has failed.
                    callback.onError(new Exception("Can't regenerate sessionId because null, response = " + app.chat.bridge.AppUtils.gson.toJson(response)));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new pl.obsalix.czateria.comp.main.event.SessionRegenerationImpossibleEvent());
                }
                return;
            }
            default: {
                ChatServiceHandler serviceList = (ChatServiceHandler) target;
                io.reactivex.CompletableEmitter callback = (io.reactivex.CompletableEmitter) extra;
                // An empty array stores empty groups and room info and still completes.
                RoomsGroupResponse[] groupArray = (RoomsGroupResponse[]) obj;
                int length = groupArray.length;
                // Each group's rooms are sorted in place before storing, so toSparseArray and
                // Room.refreshAll see the sorted order.
                for (; i < length; i++) {
                    Collections.sort(groupArray[i].getRooms(), new RoomNameComparator());
                }
                // The sorted array is stored first, then the sparse array built from it, before
                // Room.refreshAll reads roomInfo. The emitter completes last, so subscribers see
                // the updated handler.
                serviceList.roomGroups = groupArray;
                serviceList.roomInfo = RoomsGroupResponse.toSparseArray(groupArray);
                Room.refreshAll(serviceList.roomInfo);
                callback.onComplete();
                return;
            }
        }
    }
}
