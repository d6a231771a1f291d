package app.callbacks;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Executor;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.api.response.SessionResponse;
import pl.obsalix.czateria.backend.service.RoomNameComparator;
import pl.obsalix.czateria.backend.service.ChatServiceHandler;
import pl.obsalix.czateria.backend.state.app.AppStateStore;
import pl.obsalix.czateria.backend.state.app.Credentials;

public final class ResponseCallback implements functions.Executable, io.reactivex.functions.Action, io.reactivex.functions.Consumer {
    public final Object target;
    public final Object extra;
    /**
     * kind selects the behaviour of accept: 2 handles a session response, and any other value
     * handles room groups.
     */
    public final int kind;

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
                services.SessionService serviceClient = (services.SessionService) target;
                io.reactivex.CompletableEmitter callback = (io.reactivex.CompletableEmitter) extra;
                SessionResponse response = (SessionResponse) obj;
                // The session id is read from key "0". A null value fails the emitter and posts a
                // SessionErrorEvent.
                String sessionId = response.getValue("0");
                if (sessionId != null) {
                    logs.Log.Tree log = logs.Log.TREE;
                    log.debug("updateSessionId setSessionId");
                    AppStateStore appState = serviceClient.appState;
                    // The new Credentials carry only this session id; other builder fields keep
                    // their defaults.
                    Credentials.Builder builder = new Credentials.Builder();
                    builder.sessionId = sessionId;
                    appState.setCredentials(builder.build());
                    log.debug("Active credentials sessionId update successfully");
                    callback.onComplete();
                } else {
                    callback.onError(new Exception("Can't regenerate sessionId because null, response = " + services.JsonHolder.JSON.toJson(response)));
                    events.EventBus.getDefault().post(new busevents.SessionErrorEvent());
                }
                return;
            }
            default: {
                ChatServiceHandler serviceList = (ChatServiceHandler) target;
                io.reactivex.CompletableEmitter callback = (io.reactivex.CompletableEmitter) extra;
                RoomsGroupResponse[] groupArray = (RoomsGroupResponse[]) obj;
                int length = groupArray.length;
                // Each group's rooms are sorted in place before storing, so toSparseArray and
                // Room.refreshAll see the sorted order.
                for (; i < length; i++) {
                    Collections.sort(groupArray[i].getRooms(), new RoomNameComparator());
                }
                serviceList.roomGroups = groupArray;
                serviceList.roomInfo = RoomsGroupResponse.toSparseArray(groupArray);
                Room.refreshAll(serviceList.roomInfo);
                callback.onComplete();
                return;
            }
        }
    }

    @Override
    public void run() {
        EnsSwitchListener ensListener = (EnsSwitchListener) this.target;
        proto.DisplayEvents.DismissType activityListener = (proto.DisplayEvents.DismissType) this.extra;
        BackendHandler backEndServiceListAdapter = ensListener.backendHandler;
        messages.InAppMessage roomObject = ensListener.message;

        // Test messages are not reported.
        if (!roomObject.metadata.testMessage) {
            // Test messages skip both the dismiss event and "fiam_dismiss". The dismiss listeners
            // below still run for every message.
            backEndServiceListAdapter.installations.getId().addOnSuccessListener(backEndServiceListAdapter.executor, new DismissCallback(backEndServiceListAdapter, roomObject, activityListener));
            backEndServiceListAdapter.logEvent(roomObject, "fiam_dismiss", false);
        }

        MessageDispatcher dispatcher = backEndServiceListAdapter.dispatcher;

        for (MessageDispatcher.DismissListener dismissListener : (Collection<MessageDispatcher.DismissListener>) dispatcher.dismissListeners.values()) {
            Executor executor = dispatcher.executor;
            executor.execute(new androidx.appcompat.app.i_2(dismissListener, roomObject));
        }
    }

    @Override
    public boolean test(Object aObj) {
        RateLimiter limiter = (RateLimiter) this.target;
        messages.RateLimit limiterConfig = (messages.RateLimit) this.extra;
        RateLimitCounter entry = (RateLimitCounter) aObj;

        // Allows a request when the window has expired or the count is under the limit. Example:
        // limit 3, TTL 60, value 3: elapsed 30 gives false, elapsed 61 gives true.
        return limiter.clock.now() - entry.getStartTime() > limiterConfig.getTimeToLive() || entry.getValue() < limiterConfig.getLimit();
    }
}
