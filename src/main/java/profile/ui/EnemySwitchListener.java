/*
 * Reacts to the enemy switch on another user's profile. Turning it on updates the message setting,
 * enables blocking and checks firstSwitch. If a backend service is present, it also sends a
 * UserLookupMessage with false for this user id and nickname, and keeps the subscription in the
 * profile's CompositeDisposable. Turning it off only updates the sound setting. Each change is
 * tracked.
 */
package profile.ui;

import android.widget.CompoundButton;

import com.google.firebase.crashlytics.internal.concurrency.g_2;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;

import app.ui.util.NoOpAction;

import message.UserLookupMessage;

import pl.obsalix.czateria.backend.service.PrivsBackendService;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class EnemySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Profile profile;

    public EnemySwitchListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean enemyEnabled) {
        if (enemyEnabled) {
            profile.updateMessageSetting();
            profile.enableBlock();
            Profile.setSwitchChecked(profile.binding.firstSwitch.getSwitch(), true);
            final PrivsBackendService backendService = profile.backendService;
            // Without a backend service the local settings and switch still change, but no request
            // is sent.
            if (backendService != null) {
                final io.reactivex.disposables.CompositeDisposable disposables = profile.disposables;
                final String nickname = profile.nickname;
                final int userId = profile.userId;
                AppUtils.checkMainThread();
                final ServiceClient serviceClient = backendService.getApiHolder().get();
                final io.reactivex.Completable request = serviceClient.sendRoomRequest(UserLookupMessage.ofUsername(userId, nickname, false));
                final g_2 onError = new g_2(6, profile);
                // Completion goes to NoOpAction and errors go to the g_2 instance built with 6 and
                // the profile. Adding the observer to disposables lets the profile cancel a
                // pending request.
                final CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, NoOpAction.INSTANCE);
                request.subscribe(observer);
                disposables.add(observer);
            }
        } else {
            profile.updateSoundSetting();
        }
        // The tracked value is "tak" when the switch was turned on and "nie" when it was turned
        // off.
        TrafficTracker.INSTANCE.trackEvent(TrafficTracker.TrafficEvent.PROFILE_OTHER_CLICK_ENEMY, enemyEnabled ? "tak" : "nie");
    }
}
