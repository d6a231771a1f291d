package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomInfo;

/**
 * Multi-role callback: accept handles a failed room entry, and onSuccess reports a render error.
 */
public final class RoomEnterCallback implements OnSuccessListener, io.reactivex.functions.Consumer {
    public final Object owner;
    public final Object room;
    public final Object source;

    public RoomEnterCallback(Object owner, Object room, Object source) {
        this.owner = owner;
        this.room = room;
        this.source = source;
    }

    @Override
    public void accept(Object obj) {
        services.RoomService serviceListAdapter = (services.RoomService) this.owner;
        RoomInfo room = (Room) this.room;
        listeners.RoomEnterListener loadListener = (listeners.RoomEnterListener) this.source;
        Throwable error = (Throwable) obj;
        // The listener receives the error before the service is told that entry failed.
        logs.Log.TREE.error("enter - error: %d %s", room.getId(), room.getName());
        loadListener.onError(error);

        serviceListAdapter.onEnterFailed(room.getId());
    }

    @Override
    public void onSuccess(Object obj) {
        BackendHandler serverClient = (BackendHandler) this.owner;
        messages.InAppMessage messageOpenTarget = (messages.InAppMessage) this.room;
        proto.DisplayEvents.RenderError type = (proto.DisplayEvents.RenderError) this.source;
        String installationId = (String) obj;
        delivery.EventTransport firebaseSender = serverClient.transport;
        // The reason is looked up in the static ERROR_REASONS map. A type missing from it passes
        // null on.
        proto.RenderErrorReason errorReason = (proto.RenderErrorReason) BackendHandler.ERROR_REASONS.get(type);
        com.google.protobuf.v_2.a_2 sendSymbolReq = serverClient.newEventBuilder(messageOpenTarget, installationId);
        sendSymbolReq.p();
        proto.CampaignAnalytics.setRenderErrorReason((proto.CampaignAnalytics) (sendSymbolReq.n), errorReason);
        firebaseSender.send(((proto.CampaignAnalytics) sendSymbolReq.n()).q());
    }
}
