/*
 * Handles clicks for four different screens, choosing the branch by the integer type fixed at
 * construction and casting the shared target to that branch's owner. Types 0 to 2 track a traffic
 * event and then collapse a footer panel, route to the comment screen, or close a neighbours
 * dialog. Any other type submits a bad-behaviour report. It checks the category, a per-nick
 * cooldown, the reason text and the captcha, then builds a report object. It sends a styled chat
 * message through the service client as an Rx Completable and records a new cooldown. The target's
 * class must match the type, or the cast throws ClassCastException.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ChatTask;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.chat.ui.RelativeContainer;
import app.dialog.SendBadBehaviourDialog;
import app.dialog.NeighborsDialogFragment;
import dialog.ChatChannel;
import app.nav.RouteBuilder;
import app.settings.LeaveCommentFragment;

import message.StyledMessage;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.messagesarea.MessageAdapter;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class BadBehaviourSendClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick and stays fixed for the listener's lifetime.
     */
    public final int type;
    /**
     * Owner object for the branch; each branch casts it without a check.
     */
    public final Object target;

    public BadBehaviourSendClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ChannelFragmentFooter footer = (ChannelFragmentFooter) target;
                // The event depends on whether the footer belongs to a room or to a private chat;
                // the label string is passed as given.
                TrafficTracker.INSTANCE.track(footer.roomFooter
                        ? TrafficTracker.TrafficEvent.CHAT_ROOM_CLICK_FOOTER_ICON
                        : TrafficTracker.TrafficEvent.CHAT_PRIV_CLICK_FOOTER_ICON, "strzalka");
                footer.collapsePanel();
                break;
            case 1:
                RelativeContainer relativeContainer = (RelativeContainer) target;
                // getClass() only dereferences the target, so a null target fails with
                // NullPointerException before anything is tracked.
                relativeContainer.getClass();
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_LEAVE_COMMENT);
                // Navigation is requested by posting a RouteBuilder on the default EventBus rather
                // than by a direct call.
                EventBus.getDefault().post(new RouteBuilder(LeaveCommentFragment.class));
                break;
            case 2:
                NeighborsDialogFragment neighborsDialogFragment = (NeighborsDialogFragment) target;
                neighborsDialogFragment.getClass();
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.GEO_BOARD_ACTION, "pozniej");
                neighborsDialogFragment.notifyParent();
                break;
            default:
                SendBadBehaviourDialog dialog = (SendBadBehaviourDialog) target;
                // Item id 0 counts as no category chosen. The selected view's text turns opaque
                // red (-65536 is 0xFFFF0000) and nothing is sent.
                int selectedItemId = (int) dialog.binding.categorySpinner.getSelectedItemId();
                if (selectedItemId == 0) {
                    ((TextView) dialog.binding.categorySpinner.getSelectedView()).setTextColor(-65536);
                    break;
                }

                // Static map shared by all dialogs. It is keyed by lower-cased nick and holds the
                // time in millis until which another report on that nick is refused. Example: a
                // report at t=1000 with a cooldownMillis of 60000 stores 61000. A click at t=30000
                // finds 61000 > 30000 and only shows the toast.
                HashMap<String, Long> hashMap = SendBadBehaviourDialog.pendingReports;
                Long l = hashMap.get(dialog.reportedUsername.toLowerCase());
                if (l != null && l > System.currentTimeMillis()) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(dialog.getContext(), R.string.delation_send_again, 0).show();
                    break;
                }

                String str = "";
                // Reason text is required only when the chosen category's entry in reasons is
                // checked. Otherwise str stays empty and is sent empty.
                if (dialog.reasons.get(selectedItemId).checked) {
                    str = dialog.binding.inputField.getText().toString();
                    if (str.isEmpty()) {
                        dialog.controller.setError(ChatChannel.FormFieldType.REASON, R.string.emptyReason);
                        dialog.binding.inputField.requestFocus();
                        break;
                    }
                }

                // Precondition: the dialog's child fragment manager holds a CaptchaFragment under
                // this id.
                CaptchaFragment captchaFragment = (CaptchaFragment) dialog.getChildFragmentManager().findFragmentById(R.id.captcha_bad_behaviour);
                if (captchaFragment.getCaptchaText().isEmpty()) {
                    dialog.controller.setError(ChatChannel.FormFieldType.CAPTCHA, R.string.emptyCaptcha);
                    captchaFragment.showError(new com.google.android.material.button.b_2(1, dialog));
                    break;
                }

                String captchaText = captchaFragment.getCaptchaText();
                String captchaId = captchaFragment.captchaId;
                AppUtils.checkMainThread();
                String username = SessionManager.instance.getUsername();
                // Without the reporter's own nick no report is built. The error is logged, and the
                // form stays as it is with the button still enabled.
                if (username == null) {
                    Timber.e(new IllegalAccessError("MyUsername is null"));
                    break;
                }

                Object[] logArgs = new Object[0];
                Timber.i("send bad behaviour report", logArgs);
                // reasonId carries the spinner item's display text, not its numeric id.
                String obj = dialog.binding.categorySpinner.getSelectedItem().toString();
                SendBadBehaviourDialog.BadBehaviourReport report = new SendBadBehaviourDialog.BadBehaviourReport();
                report.captchaUid = captchaId;
                report.captchaResponse = captchaText;
                report.reasonId = obj;
                report.reportRoomName = dialog.roomName;
                report.reportedNick = dialog.reportedUsername;
                report.reportingNick = username;
                report.reason = str;
                String str2 = dialog.reportedAvatarId;
                // An id with the "avatar_" prefix is cut to the piece after the first underscore,
                // e.g. "avatar_42" becomes "42". Other ids pass unchanged.
                if (str2.startsWith("avatar_")) {
                    str2 = str2.split("_")[1];
                }
                report.reportAvatarId = str2;

                // The room's message adapter is looked up by room name and must exist. The report
                // gets a new ArrayList of its messages, so later additions to the adapter's list
                // do not reach the report.
                MessageAdapter adapter = (MessageAdapter) ChannelFragment.adaptersById.get(dialog.roomName);
                adapter.getClass();
                report.messages = new ArrayList<>(adapter.messages);

                // Errors are cleared and the save button disabled before the request, so the
                // button cannot be pressed again while the request runs.
                dialog.controller.reset();
                dialog.binding.saveButton.setEnabled(false);

                AppUtils.checkMainThread();
                SessionManager sessionManager = SessionManager.instance;
                String obj2 = dialog.binding.categorySpinner.getSelectedItem().toString();
                String username2 = dialog.reportedUsername;
                String roomName = dialog.roomName;
                boolean isReporterPm = dialog.clickedFromPrivate;
                sessionManager.getClass();
                AppUtils.checkMainThread();
                ServiceClient serviceClient = sessionManager.service;
                // The message text marks whether the report came from a private chat or from the
                // room. The category, room, reason and reported nick are embedded with their tags
                // verbatim.
                String suffix = isReporterPm ? " priv -" : " ogół -";
                String message = "Powód zgłoszenia: " + obj2 + ". <room>" + roomName + "</room>" + suffix + " " + str + " (<userName>" + username2 + "</userName>)";

                // The StyledMessage is serialized with the shared Gson instance and handed to the
                // service in the "data" entry of an android.os.Message whose what is 9.
                StyledMessage styledMessage = StyledMessage.create(message, 0, false, false, false, 0);
                serviceClient.getClass();
                String json = AppUtils.gson.toJson(styledMessage);
                android.os.Message message2 = Message.obtain(null, 9, 0, 0);
                Bundle bundle = new Bundle();
                bundle.putString("data", json);
                message2.setData(bundle);
                io.reactivex.Completable request = serviceClient.sendRequest(message2);
                io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                request.getClass();
                // Completion is delivered on the Android main thread. The finally action runs
                // after either outcome. The observer is given dialogCallback for errors and
                // ChatTask for success.
                io.reactivex.internal.operators.completable.CompletableObserveOn observedRequest = new io.reactivex.internal.operators.completable.CompletableObserveOn(request, scheduler);
                com.google.firebase.crashlytics.internal.concurrency.e_2 dialogAction = new com.google.firebase.crashlytics.internal.concurrency.e_2(4,
                        dialog);
                io.reactivex.Completable chainedRequest = new io.reactivex.internal.operators.completable.CompletableDoFinally(observedRequest, dialogAction);
                ChatTask reportCallback = new ChatTask(dialog, report, selectedItemId);
                com.google.firebase.crashlytics.internal.concurrency.g_2 dialogCallback = new com.google.firebase.crashlytics.internal.concurrency.g_2(5,
                        dialog);
                io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(dialogCallback, reportCallback);
                chainedRequest.subscribe(observer);
                dialog.pendingRequest = observer;

                // The cooldown is stored as soon as the request is subscribed, not when it
                // succeeds, so a failed send still blocks a repeat report until it expires.
                hashMap.put(dialog.reportedUsername.toLowerCase(), System.currentTimeMillis() + SendBadBehaviourDialog.cooldownMillis);
                // Drop entries whose cooldown has already expired
                long currentTimeMillis = System.currentTimeMillis();
                // Pruning on every send keeps the static map from holding every nick ever
                // reported.
                Iterator<Map.Entry<String, Long>> iterator = hashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    long longValue = iterator.next().getValue();
                    if (longValue < currentTimeMillis) {
                        iterator.remove();
                    }
                }
                break;
        }
    }
}
