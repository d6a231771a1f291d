package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Multi-role callback; owner and source change type in each method.
 */
public final class ReportSender implements OnSuccessListener, io.reactivex.functions.Function, Continuation {
    public final Object owner;
    public final Object source;

    public ReportSender(Object owner, Object source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public Object apply(Object obj) {
        services.SessionService tokenVisitorInput = (services.SessionService) this.owner;
        app.dialog.BadBehaviourReport.Request request = (app.dialog.BadBehaviourReport.Request) this.source;
        // obj is base64 text, attached as a text/html data URL. The text parts are passed in the
        // order sendBadBehaviourReport takes them.
        String base64 = (String) obj;
        http.RequestBody requestBody = http.RequestBody.create(request.email, net.MediaTypes.TEXT);
        http.RequestBody requestBody2 = http.RequestBody.create(request.userName, net.MediaTypes.TEXT);
        http.RequestBody requestBody3 = http.RequestBody.create(String.valueOf(1), net.MediaTypes.TEXT);
        // The subject joins timestamp, room name and reported nick with commas. A null field
        // appears as "null" through string concatenation.
        http.RequestBody requestBody5 = http.RequestBody.create("Zgłoszenie złego zachowania, " + request.timestamp + ", " + request.roomName + ", " + request.reportedNick, net.MediaTypes.TEXT);
        http.RequestBody requestBody6 = http.RequestBody.create("złe zachowanie", net.MediaTypes.TEXT);
        http.RequestBody requestBody7 = http.RequestBody.create("Nazwa pokoju: " + request.roomName, net.MediaTypes.TEXT);
        http.RequestBody requestBody8 = http.RequestBody.create("Nick zgłaszanego: " + request.reportedNick, net.MediaTypes.TEXT);
        http.RequestBody requestBody9 = http.RequestBody.create("Nick zgłaszającego: " + request.reporterNick, net.MediaTypes.TEXT);
        http.RequestBody requestBody10 = http.RequestBody.create("Opis sytuacji: " + request.description, net.MediaTypes.TEXT);
        // The avatar URL is requested at size 100.
        http.RequestBody requestBody11 = http.RequestBody.create("Avatar: ".concat(avatars.AvatarUrls.forSize(100, request.avatar)), net.MediaTypes.TEXT);
        http.RequestBody requestBody12 = http.RequestBody.create("data:text/html;base64," + base64, net.MediaTypes.TEXT);
        // The request is subscribed on the IO scheduler, and its result is observed on the main
        // thread.
        io.reactivex.Single reportSelfMessage = tokenVisitorInput.client.api.sendBadBehaviourReport(requestBody, requestBody2, requestBody3, requestBody5, requestBody6, requestBody7, requestBody8, requestBody9, requestBody10, requestBody11, requestBody12).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        return new io.reactivex.internal.operators.single.SingleObserveOn<>(reportSelfMessage, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void onSuccess(Object obj) {
        // Builds the campaign event for this message and installation id, sets its type to
        // impression, and hands it to the transport.
        BackendHandler serverClient = (BackendHandler) this.owner;
        messages.InAppMessage messageOpenTarget = (messages.InAppMessage) this.source;
        String installationId = (String) obj;
        delivery.EventTransport firebaseSender = serverClient.transport;
        proto.EventType impression = proto.EventType.IMPRESSION_EVENT_TYPE;
        com.google.protobuf.v_2.a_2 sendSymbolReq = serverClient.newEventBuilder(messageOpenTarget, installationId);
        sendSymbolReq.p();
        proto.CampaignAnalytics.setEventType((proto.CampaignAnalytics) (sendSymbolReq.n), impression);
        firebaseSender.send(((proto.CampaignAnalytics) sendSymbolReq.n()).q());
    }

    /**
     * Runs when the task completes, whether it succeeded or failed. The key is removed from
     * inFlight under the PendingRequests monitor, and the task is returned unchanged.
     */
    @Override
    public Object then(Task task) {
        requests.PendingRequests rateLimiter = (requests.PendingRequests) this.owner;
        String key = (String) this.source;
        synchronized (rateLimiter) {
            rateLimiter.inFlight.remove(key);
            return task;
        }
    }
}
