/*
 * Runs the registered-user login form. A click, subject to a 500 ms debounce, validates the nick
 * and password, reads a captcha only if a captcha child has been added, and calls
 * CzateriaContentProvider.login with the room and any pending regulation id. The reply can store
 * the credentials and finish the activity, add or refresh a captcha, and ask LoginActivity to show
 * the regulation. An AcceptRegulationEvent arriving on the EventBus replays the click with
 * regulationState set. The fragment is registered on the bus from onCreateView until
 * onDestroyView.
 */
package pl.obsalix.czateria.comp.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.LoginResponse;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.login.event.AcceptRegulationEvent;
import pl.obsalix.czateria.comp.login.response.LoginResponseAdapter;
import pl.obsalix.czateria.databinding.LoginFragmentLoginBinding;
import pl.obsalix.czateria.util.DateUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class FragmentLogin extends LoginCommonFragment {

    private CompositeDisposable disposables;

    private LoginFragmentLoginBinding binding;

    private Room room;
    private String username;

    private RemoveErrorAfterModifiedCallback errorCallback = new RemoveErrorAfterModified();
    /**
     * Non-null only while onMessageEvent's synchronous performClick runs, which is when
     * onLoginClick passes it into the login request.
     */
    private Integer regulationState;

    /**
     * The elapsedRealtime of the last accepted click. Since elapsedRealtime counts from boot, the
     * starting value of 0 lets the first click through.
     */
    private long lastClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_login, container, false);

        disposables = new CompositeDisposable();
        binding.setAdapter(new LoginResponseAdapter()); // empty

        room = getArguments().getParcelable("room");
        username = getArguments().getString("username");

        if (username != null) {
            binding.loginInput.setText(username);
        }

        binding.loginButton.setOnClickListener(this::onLoginClick);

        // Matched by the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    /**
     * A successful reply stores the credentials with the password and returns early, so the
     * regulation branch is skipped. Otherwise, a captcha request adds or refreshes the captcha,
     * and a regulation request can follow from the same reply. Every path re-enables the button.
     */
    private void onLoginResponse(String nickName, String pass, LoginResponse loginResponse) throws Exception {
        Timber.d("login success: %s", loginResponse);
        // This case is only logged, and processing continues.
        if (getActivity() != null && getActivity().isFinishing()) {
            Timber.e("Activity is finishing - consider break block this place");
        }

        LoginResponseAdapter loginResponseAdapter = new LoginResponseAdapter(loginResponse);
        binding.setAdapter(loginResponseAdapter);

        if (loginResponseAdapter.isSuccess()) {
            String sessionId = loginResponseAdapter.sessionId;
            String loginDate = loginResponseAdapter.loginDate;
            Context applicationContext = getContext().getApplicationContext();
            Timber.e("login success");
            disposables.add(CzateriaContentProvider.getInstance()
                    .setActiveCredentials(nickName, sessionId, pass, DateUtils.parseDate(loginDate), applicationContext)
                    .subscribe(() -> finishWithCredentials(sessionId, nickName), this::showLoginError)
            );
            // Re-enabled right away, before credential storage completes.
            binding.loginButton.setEnabled(true);
            return;
        } else if (loginResponseAdapter.showCaptcha) {
            // The first captcha request adds the child fragment and makes its container visible,
            // and later requests only refresh it. From then on, onLoginClick requires a captcha
            // value.
            Fragment captchaFragment = getChildFragmentManager().findFragmentById(R.id.inject_captcha);
            if (captchaFragment != null) {
                ((CaptchaFragment) captchaFragment).refresh();
            } else {
                FragmentManager fm = getChildFragmentManager();
                captchaFragment = new CaptchaFragment();
                ((CaptchaFragment) captchaFragment).trafficEvent = Traffic.EVENT.LOGIN_CLICK_CAPTCHA;

                FragmentTransaction ft = fm.beginTransaction();
                binding.captchaContainer.setVisibility(View.VISIBLE);
                ft.add(R.id.inject_captcha, captchaFragment);
                ft.commit();
            }
        }

        if (loginResponseAdapter.showRegulation) {
            // Assumes the host activity is a LoginActivity.
            Bundle regulation = loginResponseAdapter.regulationParams;
            ((LoginActivity) getActivity()).showRegulation(regulation);
        }
        binding.loginButton.setEnabled(true);
    }

    /**
     * Receives failures of the login call itself, and re-enables the button before reporting them.
     */
    private void onLoginError(Throwable throwable) throws Exception {
        binding.loginButton.setEnabled(true);
        showError(throwable);
    }

    private void finishWithCredentials(String sessionId, String nickName) throws Exception {
        getActivity().setResult(88,
                new Intent()
                        .putExtra("room", room)
                        .putExtra("sessionId", sessionId)
                        .putExtra("login", nickName));
        getActivity().finish();
    }

    /**
     * Reached only when storing the credentials fails after a successful login.
     */
    private void showLoginError(Throwable throwable) throws Exception {
        Toast.makeText(getContext(),
                R.string.global_login_error,
                Toast.LENGTH_LONG).show();
        Timber.w(throwable,
                "setActiveCredentials login registered"
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, because onMessageEvent uses the binding.
        EventBus.getDefault().unregister(this);
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    // repeats the login click with the accepted regulation
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AcceptRegulationEvent event) {
        // performClick runs onLoginClick synchronously, so the id goes into exactly that request
        // and is cleared right after. If the replay falls within 500 ms of the last accepted
        // click, the debounce drops it and the id is lost.
        regulationState = event.regulationId;
        binding.loginButton.performClick();
        regulationState = null;
    }

    private void onLoginClick(View view) {
        // For example, with clicks at 10 000 ms and 10 300 ms, the gap of 300 is under 500, so the
        // second click is ignored. Ignored clicks do not move lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            Timber.w("loginClick too fast");
            return; // too fast
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Spaces in the nick become underscores, while the password is sent exactly as typed.
        String nickName = binding.loginInput.getText().toString().replaceAll(" ", "_");
        String pass = binding.passwordInput.getText().toString();

        Traffic.INSTANCE.sendEvent(Traffic.EVENT.LOGIN_CLICK_GO_NICK);

        if (nickName.isEmpty()) {
            binding.setAdapter(new LoginResponseAdapter(LoginResponseAdapter.FormFieldType.LOGIN, errorCallback));
            binding.loginInput.requestFocus();
        } else if (pass.isEmpty()) {
            binding.setAdapter(new LoginResponseAdapter(LoginResponseAdapter.FormFieldType.PASSWORD, errorCallback));
            binding.passwordInput.requestFocus();
        } else {
            // Both values stay null until a reply has asked for a captcha.
            String captcha = null;
            String captchaId = null;

            Fragment captchaFragment = getChildFragmentManager().findFragmentById(R.id.inject_captcha);
            if (captchaFragment != null) {
                // With an empty captcha, the method returns without a request and leaves the
                // button enabled.
                if (((CaptchaFragment) captchaFragment).getCaptchaValue().isEmpty()) {
                    binding.setAdapter(new LoginResponseAdapter(LoginResponseAdapter.FormFieldType.CAPTCHA, errorCallback));
                    ((CaptchaFragment) captchaFragment).setErrorCallback(errorCallback);
                    return;
                } else {
                    captcha = ((CaptchaFragment) captchaFragment).getCaptchaValue();
                    captchaId = ((CaptchaFragment) captchaFragment).captchaId;
                }
            }

            // Disabled until onLoginResponse or onLoginError runs.
            binding.loginButton.setEnabled(false);
            disposables.add(CzateriaContentProvider.getInstance()
                    .login(nickName, pass, room, captcha, captchaId, regulationState)
                    .subscribe(response -> onLoginResponse(nickName, pass, response),
                            this::onLoginError)
            );
        }
    }

    class RemoveErrorAfterModified implements RemoveErrorAfterModifiedCallback {
        @Override
        public final void clearErrors() {
            // Re-evaluates every binding expression against the current adapter.
            binding.invalidateAll();
        }
    }
}
