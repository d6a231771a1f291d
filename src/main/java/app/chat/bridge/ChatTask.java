/*
 * Runs one of two jobs, picked by which constructor set kind. Kind 0 drops a room from the
 * client's active rooms and then enters it again through the session state with the given
 * listener. Any other kind builds a Single that runs a ResultHandler on the io scheduler and
 * flat-maps into a ReportSender for the report, then subscribes it with the dialog's callbacks.
 */
package app.chat.bridge;

import android.content.Context;

import actions.ActionAdapter;
import app.callbacks.ReportSender;
import app.dialog.ReportResponseHandler;
import app.dialog.SendBadBehaviourDialog;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.Single;
import rooms.RoomListener;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class ChatTask implements Action {
    /**
     * 0 from the room constructor and 1 from the report constructor; run() treats every non-zero
     * value like 1.
     */
    public final int kind;
    public final Object target;
    public final int roomId; // Room id for kind 0; passed to the response handler for kind 1
    public final Object payload;

    public ChatTask(ServiceClient target, int roomId, RoomListener payload) {
        this.kind = 0;
        this.target = target;
        this.roomId = roomId;
        this.payload = payload;
    }

    public ChatTask(SendBadBehaviourDialog target, SendBadBehaviourDialog.BadBehaviourReport payload, int chatViewId) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.roomId = chatViewId;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int roomId = this.roomId;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ServiceClient client = (ServiceClient) target;
                RoomListener listener = (RoomListener) payload;
                // The room leaves activeRooms before enterRoom is called. The Room passed in is
                // looked up in client.rooms, and SparseArray.get yields null for an id that was
                // never stored.
                client.markRoomAsNotActive(roomId);
                client.state.enterRoom(client.rooms.get(roomId), listener);
                break;
            }
            default: {
                SendBadBehaviourDialog dialog = (SendBadBehaviourDialog) target;
                SendBadBehaviourDialog.BadBehaviourReport report = (SendBadBehaviourDialog.BadBehaviourReport) payload;
                HashMap pendingReports = SendBadBehaviourDialog.pendingReports;
                AppUtils.checkMainThread();
                SessionManager sessionManager = SessionManager.instance;
                Context context = dialog.getContext();
                AppUtils.checkMainThread();
                ResultHandler resultHandler = new ResultHandler(3, context, report);
                // Only the creation step is moved to the io scheduler; its result is handed to
                // ReportSender through the flat-map.
                Single scheduledObservable = new SingleCreate<>(resultHandler).subscribeOn(Schedulers.io());
                ReportSender reportSender = new ReportSender(sessionManager, report);
                // Success goes to ReportResponseHandler, which gets roomId (the chatViewId here),
                // and errors go to ActionAdapter variant 4 with the dialog. The Disposable is kept
                // in dialog.pendingRequest.
                dialog.pendingRequest = new SingleFlatMap<>(scheduledObservable, reportSender).subscribe(new ReportResponseHandler(dialog, roomId), new ActionAdapter(4, dialog));
                break;
            }
        }
    }
}
