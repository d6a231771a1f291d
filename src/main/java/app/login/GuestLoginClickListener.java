/*
 * Validates the guest login form when its submit button is clicked and, if every check passes,
 * sends the guest login request. The checks run in a fixed order: nickname, optional birth date,
 * regulations checkbox, then captcha. The first failure sets an AccountViewModel naming the
 * failing field, focuses that field and stops. Once all checks pass, the button is disabled and
 * the API call is subscribed on the io scheduler, with results observed on the main thread. The
 * subscription goes into the fragment's disposables so onDestroyView can dispose it.
 */
package app.login;

import android.view.View;

import java.util.Calendar;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.registry.EventLoader;
import hostname.ApiProvider;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import viewmodel.AccountViewModel;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
public final class GuestLoginClickListener implements View.OnClickListener {
    public final GuestLoginFragment fragment;
    /**
     * GuestLoginFragment passes its isAfterStart flag here, so the birth date is checked only
     * while that field is shown.
     */
    public final boolean checkBirthDate;

    public GuestLoginClickListener(GuestLoginFragment fragment, boolean checkBirthDate) {
        this.fragment = fragment;
        this.checkBirthDate = checkBirthDate;
    }

    @Override
    public final void onClick(View v) {
        GuestLoginFragment fragment = this.fragment;
        GuestLoginFragment.CaptchaRefreshCallback loginCallbacks = fragment.loginCallbacks;

        boolean adult = fragment.binding.termsCheckBox.isChecked();
        // When termsCheckBox is checked, the username is sent empty whatever the field holds.
        // Otherwise spaces become underscores, e.g. "ab c" is sent as "ab_c".
        String username = adult ? "" : fragment.binding.passwordInput.getText().toString();
        username = username.replace(" ", "_");

        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.LOGIN_CLICK_GO_GUEST);

        // An empty name is an error only while termsCheckBox is unchecked; when it is checked, the
        // empty name is expected.
        if (username.isEmpty() && !adult) {
            fragment.binding.setViewModel(new AccountViewModel(AccountViewModel.LoginField.LOGIN, loginCallbacks));
            fragment.binding.passwordInput.requestFocus();
        } else {
            if (checkBirthDate) {
                if (fragment.birthDate == null) {
                    fragment.showBirthDateError(null);
                    return;
                }

                // adultDate is today minus 18 years, so a birth date after it means the user is
                // under 18. For example, someone whose 18th birthday is tomorrow has a birth date
                // one day after adultDate and is rejected.
                Calendar currentDate = Calendar.getInstance();
                Calendar adultDate = (Calendar) currentDate.clone();
                adultDate.add(Calendar.YEAR, -18);

                // A future birth date gets the generic field error (null message), while an
                // underage one gets the adult-only message.
                if (fragment.birthDate.after(currentDate)) {
                    fragment.showBirthDateError(null);
                    return;
                }

                if (fragment.birthDate.after(adultDate)) {
                    fragment.showBirthDateError(LoginErrorCode.messageFor(LoginErrorCode.FOR_ADULT_ONLY.getCode()));
                    return;
                }
            }

            if (!fragment.binding.rememberCheckBox.isChecked()) {
                fragment.binding.setViewModel(new AccountViewModel(AccountViewModel.LoginField.REGULATION_BOX, null));
                fragment.binding.rememberCheckBox.requestFocus();
                return;
            }

            String sessionId;
            // The typed captcha text is what gets passed as the first loginGuest argument
            // (sessionId). If it is empty, the captcha input is marked with the error background
            // and focused, and loginCallbacks becomes the captcha presenter.
            if (fragment.captchaFragment.getCaptchaText().isEmpty()) {
                fragment.binding.setViewModel(new AccountViewModel(AccountViewModel.LoginField.CAPTCHA, loginCallbacks));
                CaptchaFragment captchaFragment = fragment.captchaFragment;
                captchaFragment.binding.captchaInput.setBackgroundResource(R.drawable.edittext_error_background);
                captchaFragment.binding.captchaInput.requestFocus();
                captchaFragment.captchaPresenter = loginCallbacks;
                return;
            } else {
                sessionId = fragment.captchaFragment.getCaptchaText();
            }

            String captchaToken = fragment.captchaFragment.captchaId;

            // Disabling the button stops a second request from being sent while this one is in
            // flight; nothing in this method enables it again.
            fragment.binding.submitButton.setEnabled(false);

            CompositeDisposable disposables = fragment.disposables;
            AppUtils.checkMainThread();
            SessionManager session = SessionManager.instance;
            BaseRoom targetRoom = fragment.room;
            AppUtils.checkMainThread();
            ApiProvider backend = session.backend;
            int roomId = targetRoom.getId();
            String roomName = targetRoom.getName();
            io.reactivex.Single request = backend.czateriaApi.loginGuest(sessionId, captchaToken, true, username, "eeeee",
                    roomId, roomName, 1, adult ? 1 : null, 23020522)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());

            io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            // This is the operator behind observeOn(mainThread), so EventLoader and the error
            // consumer are invoked on the main thread.
            Single observer = new io.reactivex.internal.operators.single.SingleObserveOn<>(request, scheduler);

            EventLoader onSuccess = new EventLoader(fragment, username);
            com.google.firebase.crashlytics.internal.concurrency.d_2 onError =
                    new com.google.firebase.crashlytics.internal.concurrency.d_2(5, fragment);
            io.reactivex.internal.observers.ConsumerSingleObserver subscriber = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
            observer.subscribe(subscriber);
            // Adding the subscriber to fragment.disposables lets GuestLoginFragment.onDestroyView
            // cancel the request.
            disposables.add(subscriber);
        }
    }
}
