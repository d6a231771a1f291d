/*
 * One click listener whose type code picks an action for the target object: leaving the app,
 * sending the comment form, opening the go-in/go-out settings, starting nick registration,
 * entering a private chat from a profile, or scrolling the guest login view. Each branch casts
 * target to the class it expects, so a mismatched type and target pair fails with
 * ClassCastException at click time. Most actions post events on the default EventBus. The comment
 * branch validates its fields in order and then calls the backend asynchronously, and codename
 * supplies the platform codename for the comment text.
 */
package app.chat.ui;

import android.os.Build;
import android.util.Patterns;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.dialog.BaseDialogFragment;
import app.dialog.RegisterNickDialog;
import app.dialog.RegistrationNotificationDialog;
import app.login.GuestLoginFragment;
import app.nav.Route;
import app.settings.LeaveCommentFragment;
import app.settings.SettingsFragment;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType;

import leaving.LeaveAppEvent;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import pl.obsalix.czateria.util.traffic.TrafficTracker.TrafficEvent;

import app.events.LoginChannelEvent;

import io.reactivex.internal.operators.single.SingleObserveOn;

import pl.obsalix.czateria.comp.dialog.fragment.userinout.SettingGoInGoOutFragment;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 4 falls to the guest login scroll.
     */
    public final int type;
    public final Object target;

    public MultiClickListener(int i, Object o) {
        this.type = i;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((RelativeContainer) obj).getClass();
                TrafficTracker.INSTANCE.track(TrafficEvent.MENU_CLICK_LEAVE_APP);
                EventBus.getDefault().post(new LeaveAppEvent("from navigation menu"));
                return;

            case 1:
                LeaveCommentFragment leaveCommentFragment = (LeaveCommentFragment) obj;
                // Fields are checked in the order reason, email, captcha; the first failure sets
                // its error and stops the branch, so no request is sent.
                String comment = leaveCommentFragment.binding.reasonInput.getText().toString();
                String email = leaveCommentFragment.binding.emailInput.getText().toString();

                if (comment.isEmpty()) {
                    leaveCommentFragment.chatChannel.setError(FormFieldType.REASON, R.string.commentEmpty);
                    leaveCommentFragment.binding.reasonInput.requestFocus();
                } else if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    leaveCommentFragment.chatChannel.setError(FormFieldType.EMAIL, R.string.incorrectEmail);
                    leaveCommentFragment.binding.emailInput.requestFocus();
                } else {
                    CaptchaFragment captchaFragment = (CaptchaFragment) leaveCommentFragment.getChildFragmentManager().findFragmentById(R.id.captcha_leave_comment);

                    if (captchaFragment.getCaptchaText().isEmpty()) {
                        leaveCommentFragment.chatChannel.setError(FormFieldType.CAPTCHA, R.string.emptyCaptcha);
                        captchaFragment.showError(new androidx.lifecycle.u_2(3, leaveCommentFragment));
                    } else {
                        String captchaText = captchaFragment.getCaptchaText();
                        String captchaId = captchaFragment.captchaId;

                        leaveCommentFragment.chatChannel.reset();

                        // Disabling the button before subscribing keeps a second click from
                        // sending the comment twice.
                        leaveCommentFragment.binding.sendButton.setEnabled(false);
                        // The sent text is the user comment followed by a bracketed suffix, e.g.
                        // "text (Wersja aplikacji: 2.5.22 Telefon: MAKER MODEL RELEASE CODENAME)".
                        StringBuilder sb = new StringBuilder();
                        sb.append(comment);
                        sb.append(" (Wersja aplikacji: ");
                        sb.append("2.5.22");
                        sb.append(" Telefon: ");
                        sb.append(Build.MANUFACTURER);
                        sb.append(" ");
                        sb.append(Build.MODEL);
                        sb.append(" ");
                        sb.append(Build.VERSION.RELEASE);
                        sb.append(" ");
                        // The codename is the public field of Build.VERSION_CODES whose value
                        // equals SDK_INT.
                        sb.append(codename());
                        sb.append(")");

                        String comment2 = sb.toString();

                        // checkMainThread runs before each access to SessionManager.instance, so
                        // this branch must run on the main thread, as view click callbacks do.
                        AppUtils.checkMainThread();
                        SessionManager sessionManager = SessionManager.instance;
                        AppUtils.checkMainThread();
                        String nick = SessionManager.instance.getUsername();
                        sessionManager.getClass();
                        AppUtils.checkMainThread();

                        // The request is subscribed on the io scheduler and its result observed on
                        // the Android main thread, so both observers run on the main thread.
                        Single singleFlatMap = sessionManager.backend.api.sendNotices(comment2, email, nick, captchaId, captchaText).subscribeOn(Schedulers.io());
                        Scheduler mainThread = AndroidSchedulers.mainThread();
                        SingleObserveOn mainSingle = new SingleObserveOn<>(singleFlatMap, mainThread);
                        com.google.firebase.crashlytics.internal.concurrency.f_2 mainObserver = new com.google.firebase.crashlytics.internal.concurrency.f_2(3, leaveCommentFragment);
                        com.google.firebase.crashlytics.internal.concurrency.g_2 problemObserver = new com.google.firebase.crashlytics.internal.concurrency.g_2(3, leaveCommentFragment);

                        // The first consumer receives the success value and the second any error.
                        ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(mainObserver, problemObserver);

                        mainSingle.subscribe(subscriber);

                        // Keeping the subscriber lets the fragment dispose of the pending request
                        // later.
                        leaveCommentFragment.subscription = subscriber;
                    }
                }
                return;

            // Only the type of target is checked. The route opens the go-in/go-out dialog inside
            // MainActivity.
            case 2:
                ((SettingsFragment) obj).getClass();
                EventBus.getDefault().post(new Route(SettingGoInGoOutFragment.class, MainActivity.class));
                return;

            case 3:
                // The action is tracked with its label before the parent is notified, and only
                // then is the nick registration dialog routed into MainActivity.
                BaseDialogFragment registrationNotificationDialog = (RegistrationNotificationDialog) obj;
                registrationNotificationDialog.getClass();
                TrafficTracker.INSTANCE.trackWithLabel(TrafficEvent.CHAT_PRIV_REGISTRATION_NOTIFICATION_ACTION, "zarejestruj");
                registrationNotificationDialog.notifyParent();
                EventBus.getDefault().post(new Route(RegisterNickDialog.class, MainActivity.class));
                return;

            case 4:
                Profile profile = (Profile) obj;
                int i3 = Profile.NO_VALUE;
                // The tracked event depends on whether a private chat with this nickname is
                // already open: a non-null state counts as coming back, null as entering.
                TrafficTracker.INSTANCE.track(profile.backendService.getOpenedPrivsState().getPrivState(profile.nickname) != null
                        ? TrafficEvent.PROFILE_OTHER_CLICK_COME_BACK_TO_PRIV
                        : TrafficEvent.PROFILE_OTHER_CLICK_ENTER_PRIV);
                EventBus.getDefault().post(new LoginChannelEvent(new Priv(profile.nickname), false, profile.userType));
                return;

            default:
                GuestLoginFragment guestLoginFragment = (GuestLoginFragment) obj;
                guestLoginFragment.binding.scrollView.getHeight();
                // The target is one viewport below the current position: with height 800 and
                // scrollY 300 the target is 1100.
                int height = guestLoginFragment.binding.scrollView.getHeight() + guestLoginFragment.binding.scrollView.getScrollY();
                NestedScrollView nestedScrollView = guestLoginFragment.binding.scrollView;
                // smoothScrollBy takes deltas, so subtracting the current positions turns the
                // absolute target (x 0, y height) into offsets; from scrollY 300 that scrolls down
                // by 800.
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), height - nestedScrollView.getScrollY());
                return;
        }
    }

    /**
     * Searches Build.VERSION_CODES by reflection; when no int constant matches, it returns SDK_INT
     * as decimal text.
     */
    public static String codename() {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // Only int constants are compared; a field that cannot be read is skipped by the
                // empty catch.
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
