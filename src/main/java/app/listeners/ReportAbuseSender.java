/*
 * Holds two objects whose roles depend on which interface method is called, so owner and value
 * must match the caller. accept sends a styled private message from a channel footer, using the
 * user's message style. apply builds a Single that runs a MultiTaskCallback and flat-maps its
 * result with a RoomsCatalog. subscribe fills the raw abuse-report template and emits it
 * Base64-encoded, and execute hands a batch to a Gateway sender.
 */
package app.listeners;

import android.content.Context;
import android.util.Base64;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;

import app.callbacks.MultiTaskCallback;

import app.dialog.SendAbuseDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;

import java.io.IOException;

import app.callback.ProfileCallbacks;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Completable;

import priv.ChannelIdUtils;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleCreate;

import transport.Gateway;

import app.ui.util.ReportAbuseTextBuilder;

public final class ReportAbuseSender implements Consumer, CriticalSection, Function, SingleOnSubscribe {
    public final Object owner;
    public final Object value;

    public ReportAbuseSender(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void accept(Object obj) {
        ChannelFragmentFooter channelFragmentFooter = (ChannelFragmentFooter) this.owner;
        String str = (String) this.value;
        // owner is the footer, value the text to send, and obj the UserPreferences that supply
        // colour, bold, italic, underline and font.
        UserPreferences userPreferences = (UserPreferences) obj;
        CompositeDisposable subscriptions = channelFragmentFooter.disposables;
        AppUtils.checkMainThread();
        // The request is addressed by the name of the footer's current target, so that target must
        // be set.
        Completable task = SessionManager.instance.sendPrivateMessage(ChannelIdUtils.buildMessageRequest(
                channelFragmentFooter.target.getName(), str, userPreferences.getMsgColorId(), userPreferences.isMsgBold(),
                userPreferences.isMsgItalic(), userPreferences.isMsgUnderline(), userPreferences.getMsgFontId()));
        // On completion, TaskCallbackListener type 0 posts the sent event and clears the input; on
        // error, ResultCallback type 0 shows the send error. Adding the observer to the footer's
        // disposables lets it be disposed together with the footer's other subscriptions.
        TaskCallbackListener onComplete = new TaskCallbackListener(0, channelFragmentFooter);
        ResultCallback onError = new ResultCallback(0, channelFragmentFooter);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        task.subscribe(observer);
        subscriptions.add(observer);
    }

    @Override
    public Object apply(Object obj) {
        ServiceClient serviceClient = (ServiceClient) this.owner;
        String str = (String) this.value;
        RoomsCatalog roomsCatalog = (RoomsCatalog) obj;
        // MultiTaskCallback type 4 receives the ServiceClient and the string and becomes the
        // source of the Single. Nothing runs until the returned Single is subscribed, and the
        // mapper then pairs its result with the catalog.
        MultiTaskCallback callback = new MultiTaskCallback(4, serviceClient, str);
        SingleCreate single = new SingleCreate<>(callback);
        ProfileCallbacks mapper = new ProfileCallbacks(roomsCatalog);
        return new SingleFlatMap<>(single, mapper);
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) throws IOException {
        Context context = (Context) this.owner;
        SendAbuseDialogFragment.AbuseReport abuseReport = (SendAbuseDialogFragment.AbuseReport) this.value;
        // String.replace fills every occurrence of each {%...%} placeholder, and the messages are
        // rendered by buildReportText first. The text is encoded with the platform default
        // charset, and Base64 flag 2 (NO_WRAP) yields a single line with no breaks.
        emitter.onSuccess(Base64.encodeToString(ReportAbuseTextBuilder.readRawText(context, R.raw.report_abuse_template)
                .replace("{%room%}", abuseReport.roomName)
                .replace("{%reportedNick%}", abuseReport.reportedNick).replace("{%reportingNick%}", abuseReport.reportingNick)
                .replace("{%reason%}", abuseReport.reason)
                .replace("{%messages%}", ReportAbuseTextBuilder.buildReportText(context, abuseReport.messages)).getBytes(), 2));
    }

    @Override
    public Object execute() {
        Gateway gateway = (Gateway) this.owner;
        Iterable iterable = (Iterable) this.value;
        // Sends the whole iterable in one sendAll call; null is returned because execute must
        // return a value.
        gateway.sender.sendAll(iterable);
        return null;
    }
}
