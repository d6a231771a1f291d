/*
 * Counterpart of the enemy switch handler, for the friend switch. Turning it on updates the sound
 * setting, disables blocking and checks secondSwitch. If a backend service exists, it also sends a
 * UserLookupMessage with true and keeps the subscription in the profile's CompositeDisposable.
 * Turning it off updates the message setting. Each change is tracked with "tak" or "nie".
 */
package profile.ui;

import android.widget.CompoundButton;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;

import app.ui.util.NoOpAction;

import message.UserLookupMessage;

import pl.obsalix.czateria.backend.service.PrivsBackendService;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class FriendSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Profile profile;

    public FriendSwitchListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean friendEnabled) {
        if (friendEnabled) {
            profile.updateSoundSetting();
            profile.disableBlock();
            Profile.setSwitchChecked(profile.binding.secondSwitch.getSwitch(), true);
            final PrivsBackendService backendService = profile.backendService;
            // A null backendService skips the request, but the local setting changes above and the
            // tracking call below still run.
            if (backendService != null) {
                final io.reactivex.disposables.CompositeDisposable disposables = profile.disposables;
                final String nickname = profile.nickname;
                final int userId = profile.userId;
                AppUtils.checkMainThread();
                final ServiceClient serviceClient = backendService.getApiHolder().get();
                final io.reactivex.Completable request = serviceClient.sendRoomRequest(UserLookupMessage.ofUsername(userId, nickname, true));
                final com.google.firebase.crashlytics.b_2 onError = new com.google.firebase.crashlytics.b_2(7, profile);
                // Completion is ignored through NoOpAction, and errors go to the b_2 instance
                // built with 7 and the profile. Adding the observer to disposables lets the
                // profile cancel the request while it is pending.
                final CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, NoOpAction.INSTANCE);
                request.subscribe(observer);
                disposables.add(observer);
            }
        } else {
            profile.updateMessageSetting();
        }
        TrafficTracker.INSTANCE.trackEvent(TrafficTracker.TrafficEvent.PROFILE_OTHER_CLICK_FRIEND, friendEnabled ? "tak" : "nie");
    }
}
