/*
 * One instance shape serves three RxJava callbacks, and first and second are untyped: each entry
 * point casts them to the types it needs, so a wrongly built instance fails only when that
 * callback runs. apply builds a multipart request through the API service and returns a Single
 * subscribed on the io scheduler and observed on the main thread. accept forwards a failure to an
 * optional consumer, then logs it. subscribe sends a username request and hands the emitter to its
 * completion handlers.
 */
package app.callbacks;



import java.io.IOException;

import errors.ErrorLogger;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UsernameErrorHandler;
import app.dialog.SendAbuseDialogFragment;
import hostname.ApiProvider;
import message.UsernameMessage;

import pl.obsalix.czateria.backend.api.CzateriaApiService;

/**
 * The app's lambdas merged by R8: apply sends an abuse report (kind other than 0), accept reports a
 * failed GIF download, subscribe sets the username. (The class also held pieces of Firebase
 * in-app messaging, remote config and a library's dependency graph, which nothing of the app
 * calls.)
 */
public final class MultiTaskCallback implements io.reactivex.functions.Function, io.reactivex.SingleOnSubscribe, io.reactivex.functions.Consumer {
    /**
     * Only apply reads kind; accept and subscribe ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        try {
            // Kind 0 has no branch here and falls through to the IllegalStateException below,
            // which the catch rethrows unchanged.
            if (this.kind != 0) {
                SessionManager sessionManager = (SessionManager) this.first;
                SendAbuseDialogFragment.AbuseReport abuseReport = (SendAbuseDialogFragment.AbuseReport) this.second;
                // obj is appended after a data URI prefix that labels it as base64 HTML, so the
                // caller must pass already encoded text.
                String data = (String) obj;
                ApiProvider apiProvider = sessionManager.backend;
                String captchaUid = abuseReport.captchaUid;
                String captchaResponse = abuseReport.captchaResponse;
                String roomName = abuseReport.roomName;
                String reportedNick = abuseReport.reportedNick;
                String reportingNick = abuseReport.reportingNick;
                String text = abuseReport.reason;

                CzateriaApiService czateriaApi = apiProvider.czateriaApi;
                okhttp3.MediaType textPlain = ApiProvider.TEXT_PLAIN;
                // The parts are positional and must stay in the order of the service method's
                // parameters. The "" + concatenations turn a null field into the text "null".
                return new io.reactivex.internal.operators.single.SingleObserveOn<>(czateriaApi.sendAbuseReport(okhttp3.RequestBody.create(captchaUid, textPlain),
                        okhttp3.RequestBody.create(captchaResponse, textPlain),
                        okhttp3.RequestBody.create(String.valueOf(1), textPlain),
                        okhttp3.RequestBody.create("Czateria zgłoszono nadużycie", textPlain),
                        okhttp3.RequestBody.create("naduzycie", textPlain),
                        okhttp3.RequestBody.create("" + roomName, textPlain),
                        okhttp3.RequestBody.create("" + reportedNick, textPlain),
                        okhttp3.RequestBody.create("" + reportingNick, textPlain),
                        okhttp3.RequestBody.create("" + text, textPlain),
                        okhttp3.RequestBody.create("data:text/html;base64," + data, textPlain)).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                );
            }
            throw new IllegalStateException("MultiTaskCallback kind " + kind);
        } catch (Throwable th) {
            // sneakyThrow lets checked exceptions escape apply, which declares none, without
            // wrapping them.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void accept(Object obj) throws Exception {
        io.reactivex.functions.Consumer errorConsumer = (io.reactivex.functions.Consumer) this.first;
        String gif = (String) this.second;
        Throwable th = (Throwable) obj;
        // The extra consumer is optional, and the failure is logged whether or not one was given.
        if (errorConsumer != null) {
            errorConsumer.accept(th);
        }
        ErrorLogger.report(th, "Can't fetch gif " + gif, IOException.class);
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        ServiceClient serviceClient = (ServiceClient) this.first;
        String username = (String) this.second;
        io.reactivex.Completable completable = serviceClient.sendRoomRequest(new UsernameMessage(username));
        UsernameErrorHandler errorHandler = new UsernameErrorHandler(serviceClient, emitter, username);
        // Completable.subscribe takes the completion action first and the error consumer second,
        // so UsernameErrorHandler runs on success and the emitter goes to the error side.
        completable.subscribe(errorHandler, new com.google.firebase.crashlytics.internal.b_2(5, emitter));
    }

    // Rethrows the throwable unchanged, also when it is a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); the
        // method never returns normally.
        throw (T) thrown;
    }
}
