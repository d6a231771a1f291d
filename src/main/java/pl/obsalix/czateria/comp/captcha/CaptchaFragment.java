/*
 * Shows a captcha image with a text input and fetches a new captcha as soon as the view is
 * created. loadCaptcha disposes any earlier subscription, requests a captcha from the session's
 * API client on the io scheduler, maps the result with q_2, and delivers it on the main thread to
 * CaptchaHandler, or to CaptchaErrorHandler on failure. The observer is kept in
 * captchaSubscription so that a refresh or onDestroyView can dispose it, and a late response then
 * does not reach a torn-down view. showError marks the input and stores a callback in onSuccess.
 */
package pl.obsalix.czateria.comp.captcha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.q_2;
import androidx.databinding.DataBindingUtil;

import io.reactivex.internal.disposables.DisposableHelper;

import app.chat.bridge.SessionManager;
import app.chat.bridge.AppUtils;

import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.Single;

import app.api.ApiClient;

import pl.obsalix.czateria.R;

import app.databinding.CaptchaBinding;

import app.settings2.Settings2;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

import app.ui3.BaseChatFragment;

import handlers.CaptchaErrorHandler;
import app.support.CaptchaHandler;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import app.login.LoginFormCallback;
import logging.Logger2;

public class CaptchaFragment extends BaseChatFragment {

    public CaptchaBinding binding;

    public String captchaId;
    public LoginFormCallback captchaPresenter;
    public Runnable onSuccess;
    /**
     * The only handle to the request in flight; it is replaced on each load and nulled after
     * disposal.
     */
    public ConsumerSingleObserver captchaSubscription;
    public TrafficTracker.TrafficEvent trafficInfo;

    public final String getCaptchaText() {
        return binding.captchaInput.getText().toString();
    }

    /**
     * Highlights the input with the error background, moves focus to it, and keeps the given
     * callback in onSuccess.
     */
    public final void showError(Runnable callback) {
        binding.captchaInput.setBackgroundResource(R.drawable.edittext_error_background);
        binding.captchaInput.requestFocus();

        onSuccess = callback;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.captcha_fragment, container, false);
        binding.setContrast(Settings2.isHighContrast());
        // Exposes this fragment to the layout as its captcha variable, so bound expressions can
        // reach its public methods.
        binding.setCaptcha(this);

        loadCaptcha();
        return binding.getRoot();
    }

    public final void loadCaptcha() {
        Logger2.tree.debug("refresh");
        // The input is cleared so an answer typed for the previous image is not submitted against
        // the new one.
        binding.captchaInput.setText("");

        ConsumerSingleObserver subscription = captchaSubscription;
        if (subscription != null) {
            DisposableHelper.dispose(subscription);
            captchaSubscription = null;
        }

        AppUtils.checkMainThread();
        SessionManager session = SessionManager.instance;
        AppUtils.checkMainThread();
        ApiClient client = session.backend;
        long currentTimeMillis = System.currentTimeMillis();
        // The current time is sent with every call, so no two requests carry the same value.
        Single captcha = client.api.getCaptcha(1, 300, "aa", currentTimeMillis);
        q_2 mapper = new q_2();
        // The network call runs on the io scheduler, and observeOn then moves delivery to the main
        // thread so the handlers can update views.
        Single subscribed = new SingleMap<>(captcha, mapper).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single observed = new SingleObserveOn<>(subscribed, mainThread);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CaptchaHandler(this), new CaptchaErrorHandler());
        observed.subscribe(observer);
        // The observer is stored only after subscribe, so the next loadCaptcha or onDestroyView
        // disposes exactly this request.
        captchaSubscription = observer;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (captchaSubscription != null) {
            DisposableHelper.dispose(captchaSubscription);
            captchaSubscription = null;
        }
    }
}
