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
        app.chat.bridge.SessionManager tokenVisitorInput = (app.chat.bridge.SessionManager) this.owner;
        app.dialog.SendBadBehaviourDialog.BadBehaviourReport request = (app.dialog.SendBadBehaviourDialog.BadBehaviourReport) this.source;
        // obj is base64 text, attached as a text/html data URL. The text parts are passed in the
        // order sendBadBehaviourReport takes them.
        String base64 = (String) obj;
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(request.captchaUid, hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody2 = okhttp3.RequestBody.create(request.captchaResponse, hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody3 = okhttp3.RequestBody.create(String.valueOf(1), hostname.ApiProvider.TEXT_PLAIN);
        // The subject joins the reason, room name and reported nick with commas. A null field
        // appears as "null" through string concatenation.
        okhttp3.RequestBody requestBody5 = okhttp3.RequestBody.create("Zgłoszenie złego zachowania, " + request.reasonId + ", " + request.reportRoomName + ", " + request.reportedNick, hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody6 = okhttp3.RequestBody.create("złe zachowanie", hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody7 = okhttp3.RequestBody.create("Nazwa pokoju: " + request.reportRoomName, hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody8 = okhttp3.RequestBody.create("Nick zgłaszanego: " + request.reportedNick, hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody9 = okhttp3.RequestBody.create("Nick zgłaszającego: " + request.reportingNick, hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody10 = okhttp3.RequestBody.create("Opis sytuacji: " + request.reason, hostname.ApiProvider.TEXT_PLAIN);
        // The avatar URL is requested at size 100.
        okhttp3.RequestBody requestBody11 = okhttp3.RequestBody.create("Avatar: ".concat(app.host.IconCatalog.getAvatarUrl(100, request.reportAvatarId)), hostname.ApiProvider.TEXT_PLAIN);
        okhttp3.RequestBody requestBody12 = okhttp3.RequestBody.create("data:text/html;base64," + base64, hostname.ApiProvider.TEXT_PLAIN);
        // The request is subscribed on the IO scheduler, and its result is observed on the main
        // thread.
        io.reactivex.Single reportSelfMessage = tokenVisitorInput.backend.api.sendBadBehaviourReport(requestBody, requestBody2, requestBody3, requestBody5, requestBody6, requestBody7, requestBody8, requestBody9, requestBody10, requestBody11, requestBody12).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        return new io.reactivex.internal.operators.single.SingleObserveOn<>(reportSelfMessage, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void onSuccess(Object obj) {
        // The merged class's onSuccess (an in-app-messaging impression sent through its
        // transport) belongs to a decompiled library piece the app does not build; no app code
        // registers this listener.
        throw new IllegalStateException("no success listener here");
    }

    /**
     * The merged class's continuation (a library's in-flight request table) belongs to a
     * decompiled library piece the app does not build; no app code continues a task with it.
     */
    @Override
    public Object then(Task task) {
        throw new IllegalStateException("no continuation here");
    }
}
