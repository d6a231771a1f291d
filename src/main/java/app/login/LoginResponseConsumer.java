/*
 * Handles a login response for LoginFragment: it turns the MapResponse into an AccountViewModel
 * and binds it as the login state. On success, it subscribes to
 * SessionManager.setActiveCredentials and keeps that subscription in the fragment's disposables.
 * On failure, it shows or reloads the captcha and opens the regulation dialog when the response
 * flags require them. Either way, captchaBtn is enabled again at the end.
 */
package app.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.callbacks.RoomExitAction;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.dialog.RegulationDialogFragment;
import app.listeners.FooterResultHandler;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.MapResponse;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.login.LoginActivity;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import viewmodel.AccountViewModel;
import pl.obsalix.czateria.util.DateUtils;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

public final class LoginResponseConsumer implements io.reactivex.functions.Consumer {
    public final String roomName;
    public final String login;
    public final LoginFragment fragment;

    /**
     * The room argument is the room name, stored for the credentials call.
     */
    public LoginResponseConsumer(LoginFragment fragment, String room, String username) {
        this.fragment = fragment;
        roomName = room;
        login = username;
    }

    @Override
    public final void accept(final Object response) {
        final MapResponse loginResponse = (MapResponse) response;
        Timber.d("login success: %s", loginResponse);

        LoginFragment fragment = LoginResponseConsumer.this.fragment;
        // A finishing activity is only logged; handling continues and still updates the binding.
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            Timber.i("Activity is finishing - consider break block this place");
        }
        AccountViewModel loginInfo = new AccountViewModel(loginResponse);
        fragment.binding.setLoginState(loginInfo);

        if (loginInfo.status == AccountViewModel.LoginStatus.STATUS_SUCCESS) {
            // userLogin comes from the response, while the login field holds the username given to
            // the constructor; both are passed to setActiveCredentials.
            String userLogin = loginInfo.login;
            String timestamp = loginInfo.timestamp;
            CzateriaApplication application = CzateriaApplication.instance;

            Timber.i("login success");
            CompositeDisposable loginDisposables = fragment.disposables;
            AppUtils.checkMainThread();
            SessionManager session = SessionManager.instance;
            long authTimestamp = DateUtils.parseTimestamp(timestamp);
            String roomName = LoginResponseConsumer.this.roomName;
            io.reactivex.Completable authenticateSession = session.setActiveCredentials(roomName, userLogin,
                    login, loginInfo.token, authTimestamp, application);

            RoomExitAction exitAction = new RoomExitAction(fragment, userLogin, roomName);
            FooterResultHandler resultHandler = new FooterResultHandler(5, fragment);
            // In CallbackCompletableObserver the first argument receives errors and the second
            // runs on completion. So RoomExitAction runs when the credentials step completes, and
            // FooterResultHandler runs if it fails.
            io.reactivex.internal.observers.CallbackCompletableObserver disposableConsumer = new io.reactivex.internal.observers.CallbackCompletableObserver(resultHandler, exitAction);
            authenticateSession.subscribe(disposableConsumer);
            // Adding the observer to disposables lets LoginFragment.onDestroyView cancel the
            // credentials step.
            loginDisposables.add(disposableConsumer);
        } else {
            if (loginInfo.captchaRequired) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // An existing captcha child is only reloaded. Otherwise a new one is created, its
                // container made visible and the fragment added, so a later captcha-required
                // response reloads it instead of adding another.
                CaptchaFragment captchaFragment = (CaptchaFragment) childFragmentManager
                        .findFragmentById(R.id.inject_captcha);
                if (captchaFragment == null) {
                    captchaFragment = new CaptchaFragment();
                    captchaFragment.trafficInfo = TrafficTracker.TrafficEvent.LOGIN_CLICK_CAPTCHA;
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    fragment.binding.captcha.setVisibility(View.VISIBLE);
                    transaction.add(R.id.inject_captcha, captchaFragment);
                    transaction.commit();
                } else {
                    captchaFragment.loadCaptcha();
                }
            }
            if (loginInfo.regulationRequired) {
                // This cast requires the fragment to be hosted by LoginActivity.
                LoginActivity activity = (LoginActivity) fragment.getActivity();
                Bundle args = loginInfo.regulationArgs;
                Timber.d("showRegulation: %s", args);
                activity.showDialogFragment(args, RegulationDialogFragment.class);
            }
        }
        // This runs for both outcomes, and on success it runs before the credentials step has
        // completed.
        fragment.binding.captchaBtn.setEnabled(true);
    }
}
