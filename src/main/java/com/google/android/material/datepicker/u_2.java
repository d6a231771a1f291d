package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Toast;

import app.callbacks.MultiTaskCallback;
import app.chat.bridge.SessionManager;
import app.dialog.SendAbuseDialogFragment;
import app.dorrorel.PrivFragment;
import app.listeners.ReportAbuseSender;
import app.listeners.ResultCallback;

import androidx.appcompat.widget.l1_2;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

/**
 * One listener for several screens: m picks the branch, and n must be the type that branch casts
 * to (2: AboutAppFragment, 3: ProfileMyFragment, 4: PrivData of an invitation row). For the abuse report (6) the same object is also the send's error consumer (accept) and its
 * final action (run), which enables the send button again. 5 is the rate-us "5 stars" button.
 */
public final class u_2 implements View.OnClickListener, Consumer, Action {
    public final int m;
    public final Object n;

    public u_2(int i, Object obj) {
        this.m = i;
        this.n = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.m) {
            case 2:
                // The about-app header's back button returns to the settings list.
                ((app.settings.AboutAppFragment) this.n).setListVisible(true);
                return;
            case 3:
                // The settings entry at the bottom of the own profile opens the settings list.
                ((app.settings.ProfileMyFragment) this.n).getClass();
                EventBus.getDefault().post(new app.nav.RouteBuilder(app.settings.SettingsFragment.class));
                return;
            case 6: {
                SendAbuseDialogFragment dialog = (SendAbuseDialogFragment) this.n;
                // Field checks come first and show errors; the state checks after them only log.
                String reason = dialog.binding.messageInput.getText().toString();
                if (reason.isEmpty()) {
                    dialog.controller.setError(FormFieldType.REASON, "Uzupełnij powód zgłoszenia");
                    dialog.binding.messageInput.requestFocus();
                    return;
                }
                CaptchaFragment captchaFragment = (CaptchaFragment) dialog.getChildFragmentManager().findFragmentById(R.id.captcha_abuse);
                if (captchaFragment.getCaptchaText().isEmpty()) {
                    dialog.controller.setError(FormFieldType.CAPTCHA, "Uzupełnij captchę");
                    captchaFragment.showError(new l1_2(3, dialog));
                    return;
                }
                if (dialog.session == null || dialog.reportedUser == null) {
                    Logger2.tree.debug("Session state or active channel is null");
                    return;
                }
                PrivState openedPriv = dialog.session.getOpenedPrivsState().getPrivState(dialog.reportedUser.getName());
                if (openedPriv == null) {
                    Logger2.tree.debug("PrivState channel is null");
                    return;
                }
                if (dialog.roomState == null) {
                    Logger2.tree.debug("Rooms data is null");
                    return;
                }
                Room room = dialog.roomState.roomsById.get(openedPriv.getRoomForAbuses().getId());
                String myUsername = SessionManager.instance.getUsername();
                if (room == null || myUsername == null) {
                    Logger2.tree.debug("Room or MyUsername is null");
                    return;
                }
                SendAbuseDialogFragment.AbuseReport abuseReport = new SendAbuseDialogFragment.AbuseReport();
                abuseReport.captchaUid = captchaFragment.captchaId;
                abuseReport.captchaResponse = captchaFragment.getCaptchaText();
                abuseReport.roomName = room.getName();
                abuseReport.reportingNick = myUsername;
                abuseReport.reportedNick = dialog.reportedUser.getName();
                abuseReport.reason = reason;
                abuseReport.messages = PrivFragment.instances.get(dialog.reportedUser).messages;
                // Disabled while the request runs; run() enables it after success or error.
                dialog.binding.secondButton.setEnabled(false);
                SingleFlatMap single = new SingleFlatMap<>(new SingleCreate<>(new ReportAbuseSender(dialog.getContext(), abuseReport)),
                        new MultiTaskCallback(1, SessionManager.instance, abuseReport));
                dialog.subscription = new ConsumerSingleObserver<>(new ResultCallback(4, dialog), this);
                single.doFinally(this).subscribe(dialog.subscription);
                return;
            }
            case 5: {
                // Rate-us "5 stars": the store page opens, the dialog is never shown again and
                // closes, like the other buttons.
                app.dialog.RateUsDialog dialog = (app.dialog.RateUsDialog) this.n;
                dialog.rated = true;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_RATE_ACTION, "na_5");
                dialog.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("https://play.google.com/store/apps/details?id=pl.obsalix.czateria")));
                app.chat.bridge.AppUtils.checkMainThread();
                io.objectbox.Box<pl.obsalix.czateria.backend.objectbox.RateUs> box = SessionManager.instance.objectBox.rateUsBox;
                box.removeAll();
                box.put(new pl.obsalix.czateria.backend.objectbox.RateUs(true));
                dialog.notifyParent();
                return;
            }
            case 4: {
                // An invitation's refuse button: the refusal (priv message subcode 13) goes to the
                // other user; once sent, the app's copy drops the priv and the invitation's notification.
                privs.PrivData privData = (privs.PrivData) this.n;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.COMMON_CLICK_INVITATION_ACTION, "odrzuca");
                SessionManager.instance.sendPrivateMessage(priv.ChannelIdUtils.create(13, privData.nick)).subscribe(
                        new io.reactivex.internal.observers.CallbackCompletableObserver(
                                new androidx.appcompat.widget.i0_2(7), app.ui.util.AppCompatDelegateHolder.delegate));
                return;
            }
            case 7: {
                FriendsEnemiesState.UserData user = (FriendsEnemiesState.UserData) this.n;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.FRIENDS_CLICK_USER);
                EventBus.getDefault().post(new OpenProfileEvent(user.getName(), OpenProfileEvent.CLICKED_CONTEXT.FRIENDS));
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void accept(Object obj) {
        SendAbuseDialogFragment dialog = (SendAbuseDialogFragment) this.n;
        Logger2.tree.warn((Throwable) obj, "error when send abuse report");
        Toast.makeText(dialog.getContext(), R.string.send_abuse_generation_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void run() {
        ((SendAbuseDialogFragment) this.n).binding.secondButton.setEnabled(true);
    }
}
