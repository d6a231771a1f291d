/*
 * Serves three unrelated callbacks, chosen by which interface method the caller invokes. In each,
 * target and payload are cast to the types that method expects, so a mismatched pair fails with
 * ClassCastException. As a Completable source it delivers a Message to the chat service through
 * ServiceClient. As a Consumer it forwards loaded rooms to the session. As a Single source it
 * builds a Base64 bad-behaviour report.
 */
package app.chat.bridge;

import android.content.Context;
import android.os.Message;
import android.util.Base64;

import java.io.IOException;

import app.dialog.SendBadBehaviourDialog;
import app.host.IconCatalog;
import app.ui.util.ReportAbuseTextBuilder;
import app.ws.MessageTask;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;

/**
 * Callback shared by several call sites; {@code kind} selects the branch taken in {@link #accept(Object)}.
 */
public final class ResultHandler implements io.reactivex.functions.Consumer, io.reactivex.CompletableOnSubscribe, io.reactivex.SingleOnSubscribe {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResultHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        ServiceClient serviceClient = (ServiceClient) this.target;
        Message message = (Message) this.payload;
        MessageTask messageTask = new MessageTask(serviceClient, message, emitter, 1);
        // A bound messenger sends now. Otherwise the task is queued, and either the emitter joins
        // those waiting on a connection already underway or a new connection is started.
        if (serviceClient.serviceMessenger != null) {
            messageTask.run();
            return;
        }
        serviceClient.pendingActions.add(messageTask);
        if (serviceClient.isConnecting) {
            serviceClient.waitingForConnectionEmitters.add(emitter);
        } else {
            serviceClient.connect();
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 expects a SessionManager target and a RoomsGroupResponse[] payload.
        switch (this.kind) {
            // Any other kind value makes accept a no-op.
            case 0:
                ((SessionManager) this.target).onRoomsLoaded((RoomsGroupResponse[]) this.payload, (UserPreferences) obj);
                break;
        }
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) throws IOException {
        Context context = (Context) this.target;
        SendBadBehaviourDialog.BadBehaviourReport badBehaviourReport = (SendBadBehaviourDialog.BadBehaviourReport) this.payload;
        // An IOException while reading the raw template leaves subscribe before anything is
        // emitted.
        String textBuilder = ReportAbuseTextBuilder.readRawText(context, R.raw.report_bad_behaviour_template);
        // Placeholders are replaced in this order, so text inserted earlier that contains a later
        // placeholder, such as a reason containing {%messages%}, is replaced too. The result is
        // encoded with flag 2, Base64.NO_WRAP, so it comes out on one line.
        emitter.onSuccess(Base64.encodeToString(textBuilder.replace("{%reasonId%}", badBehaviourReport.reasonId)
                .replace("{%room%}", badBehaviourReport.reportRoomName)
                .replace("{%reportedNick%}", badBehaviourReport.reportedNick)
                .replace("{%reportingNick%}", badBehaviourReport.reportingNick)
                .replace("{%reason%}", badBehaviourReport.reason)
                .replace("{%avatarUrl%}", IconCatalog.getAvatarUrl(100, badBehaviourReport.reportAvatarId))
                .replace("{%messages%}", ReportAbuseTextBuilder.buildReportText(context, badBehaviourReport.messages)).getBytes(), 2));
    }
}
