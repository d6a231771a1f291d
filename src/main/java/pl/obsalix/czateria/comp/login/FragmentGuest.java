/*
 * Runs the guest login form, which validates the nick, the regulation checkbox and the captcha in
 * that order on each login click, then calls the guest login endpoint on an I/O thread and handles
 * the reply on the main thread. A successful reply stores the credentials through
 * CzateriaContentProvider and finishes the activity with the room, session id and nick as result
 * extras. A failed reply refreshes the captcha. The binding and the disposables are created in
 * onCreateView, and onDestroyView clears the disposables, which drops any pending subscription.
 * The inner callback is handed to the error adapters and the captcha and re-evaluates every
 * binding when invoked.
 */
package pl.obsalix.czateria.comp.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pl.obsalix.czateria.BaseActivity;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.PackageTimeUtils;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.CzateriaApi;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.LoginResponse;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.login.response.LoginResponseAdapter;
import pl.obsalix.czateria.databinding.LoginFragmentGuestBinding;
import pl.obsalix.czateria.util.DateUtils;
import pl.obsalix.czateria.util.ScreenUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class FragmentGuest extends LoginCommonFragment {
    /**
     * Holds the login and credential-storage subscriptions for the current view. onDestroyView
     * clears it and sets it to null, so a response that arrives later is not delivered to a
     * destroyed view.
     */
    private CompositeDisposable disposables;

    private LoginFragmentGuestBinding binding;

    private Room room;
    private String username;

    /**
     * A single instance is reused for every validation adapter and for the captcha fragment.
     */
    private RemoveErrorAfterModifiedCallback errorCallback = new RemoveErrorAfterModified();
    /**
     * The captcha is declared in the layout at R.id.captcha_guest. It is looked up again in each
     * onCreateView and set to null in onDestroyView.
     */
    private CaptchaFragment captchaFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_guest, container, false);

        disposables = new CompositeDisposable();
        // Gives the layout's bindings an adapter before any login attempt is made.
        binding.setAdapter(new LoginResponseAdapter()); // empty

        // Requires an arguments bundle that carries "room", because room.getId() and
        // room.getName() are read on submit. The username may be absent, in which case it is null
        // and the nick field stays as inflated.
        room = getArguments().getParcelable("room");
        username = getArguments().getString("username");

        if (username != null) {
            binding.nickInput.setText(username);
        }

        // clicking on container, not checkbox
        binding.guestAcceptContainer.setOnClickListener(this::toggleRegulationBox);
        // Before the cutoff date, the login_accept text is shown and enlarged by ScreenUtils'
        // increase. From the cutoff date on, login_accept_old is shown at its default size.
        if (PackageTimeUtils.isBeforeCutoffDate()) {
            binding.guestAccept.setText(Html.fromHtml(getString(R.string.login_accept)));
            // adjust checkbox size
            float textSize = binding.guestAccept.getTextSize() + ScreenUtils.getTextSizeIncrease(requireContext());
            binding.guestAccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            binding.guestAccept.setText(Html.fromHtml(getString(R.string.login_accept_old)));
        }
        binding.guestAccept.setMovementMethod(BaseActivity.CustomMovementCheck.getInstance());
        // Only checking the box sends a traffic event. Unchecking it sends nothing.
        binding.guestAccept.setOnCheckedChangeListener(FragmentGuest::onRegisterChecked);

        binding.guestNickRandomContainer.setOnClickListener(this::toggleRandomNick);
        binding.guestNickRandom.setOnCheckedChangeListener((nicImageView, checked) -> setGuestNickMode(nicImageView, checked));

        binding.loginButton.setOnClickListener(this::onGoGuestClick);

        // The cast assumes the fragment placed at captcha_guest is a CaptchaFragment. trafficEvent
        // is set so that its clicks are reported as the login captcha event.
        captchaFragment = (CaptchaFragment) getChildFragmentManager().findFragmentById(R.id.captcha_guest);
        captchaFragment.trafficEvent = Traffic.EVENT.LOGIN_CLICK_CAPTCHA;

        return binding.getRoot();
    }

    /**
     * Wired to the surrounding row, so a tap anywhere on it flips the checkbox, and that change
     * then reaches onRegisterChecked.
     */
    private void toggleRegulationBox(View unused) {
        binding.guestAccept.setChecked(!binding.guestAccept.isChecked());
    }

    private static void onRegisterChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.LOGIN_CLICK_REG);
        }
    }

    private void toggleRandomNick(View unused) {
        binding.guestNickRandom.setChecked(!binding.guestNickRandom.isChecked());
    }

    /**
     * When checked, the field shows a fixed guest-nick notice, is disabled, and gets the inactive
     * background and text colour. When unchecked, the field is emptied and enabled again, so any
     * nick typed before random mode was turned on is lost.
     */
    private void setGuestNickMode(CompoundButton compoundButton, boolean isChecked) {
        String text = "";
        if (isChecked) {
            text = "Logujesz się na nicku gościa";
        }
        binding.nickInput.setText(text);

        if (isChecked) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.LOGIN_CLICK_RANDOM);
        }

        if (isChecked) {
            binding.nickInput.setBackgroundResource(R.drawable.edittext_inactive_background);
        } else {
            binding.nickInput.setBackgroundResource(R.drawable.edittext_background);
        }

        binding.nickInput.setEnabled(!isChecked);
        binding.nickInput.setTextColor(getResources().getColor(
                (isChecked ? R.color.colorLoginInactiveText : R.color.colorLoginText)));
    }

    /**
     * Runs on the main thread because of observeOn in onGoGuestClick. The button is re-enabled
     * first, so the form is usable whatever the reply. A suggested nick carried by the adapter
     * overwrites the nick field. On success the password is stored as null, and the activity
     * finishes only after setActiveCredentials completes; if storing fails, a toast is shown
     * instead.
     */
    private void onGuestLoginResponse(String nickName, LoginResponse loginResponse) throws Exception {
        binding.loginButton.setEnabled(true);
        Timber.d("login success: %s", loginResponse);
        LoginResponseAdapter loginResponseAdapter = new LoginResponseAdapter(loginResponse);
        binding.setAdapter(loginResponseAdapter);
        if (loginResponseAdapter.suggestedNick != null) {
            binding.nickInput.setText(loginResponseAdapter.suggestedNick);
        }

        if (loginResponseAdapter.isSuccess()) {
            String sessionId = loginResponseAdapter.sessionId;
            String loginDate = loginResponseAdapter.loginDate;
            Context applicationContext = getContext().getApplicationContext();
            Timber.d("loginSuccess: %s", loginDate);
            // Added to disposables, so leaving the view before storage completes cancels it and
            // finishWithCredentials never runs.
            disposables.add(CzateriaContentProvider.getInstance()
                    .setActiveCredentials(nickName, sessionId, null, DateUtils.parseDate(loginDate), applicationContext)
                    .subscribe(() -> finishWithCredentials(sessionId, nickName),
                            this::showLoginError)
            );
        } else {
            // refresh captcha after a failed login
            captchaFragment.refresh();
        }
    }

    /**
     * Receives failures of the login call itself. showError tells I/O failures apart from all
     * others.
     */
    private void onGuestLoginError(Throwable throwable) throws Exception {
        binding.loginButton.setEnabled(true);
        showError(throwable);
    }

    /**
     * Hands the room, session id and nick back to whoever started the activity, then finishes it.
     * getActivity() must still be attached at this point.
     */
    private void finishWithCredentials(String sessionId, String nickName) throws Exception {
        getActivity().setResult(88,
                new Intent()
                        .putExtra("room", room)
                        .putExtra("sessionId", sessionId)
                        .putExtra("login", nickName));
        getActivity().finish();
    }

    /**
     * Covers only a failure to store the credentials, not a rejected login, which is shown through
     * the adapter.
     */
    private void showLoginError(Throwable throwable) throws Exception {
        Toast.makeText(getContext(),
                R.string.global_login_error,
                Toast.LENGTH_LONG).show();
        Timber.w(throwable,
                "setActiveCredentials login guest"
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captchaFragment = null;
        // The null guard lets a repeated onDestroyView pass without clearing twice.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    /**
     * Spaces in a typed nick become underscores, for example "jan kowalski" becomes
     * "jan_kowalski". The first failing check shows its error and stops, so only a form that
     * passes all three checks sends a request.
     */
    private void onGoGuestClick(View view) {
        String nickName;
        if (binding.guestNickRandom.isChecked()) {
            // In random mode the notice text shown in the field is not sent; an empty nick goes
            // out together with randomNick 1.
            nickName = "";
        } else {
            nickName = binding.nickInput.getText().toString().replaceAll(" ", "_");
        }

        Traffic.INSTANCE.sendEvent(Traffic.EVENT.LOGIN_CLICK_GO_GUEST);

        // Random mode also produces an empty nick, so the checkbox is tested again to keep that
        // case from being reported as a missing nick.
        if (nickName.isEmpty() && !binding.guestNickRandom.isChecked()) {
            binding.setAdapter(new LoginResponseAdapter(LoginResponseAdapter.FormFieldType.LOGIN, errorCallback));
            binding.nickInput.requestFocus();
        } else if (!binding.guestAccept.isChecked()) {
            // No error callback is passed here, unlike the nick and captcha errors.
            binding.setAdapter(new LoginResponseAdapter(LoginResponseAdapter.FormFieldType.REGULATION_BOX, null));
            binding.guestAccept.requestFocus();
        } else if (captchaFragment.getCaptchaValue().isEmpty()) {
            binding.setAdapter(new LoginResponseAdapter(LoginResponseAdapter.FormFieldType.CAPTCHA, errorCallback));
            captchaFragment.setErrorCallback(errorCallback);
        } else {
            String captchaValue = captchaFragment.getCaptchaValue();
            String captchaId = captchaFragment.captchaId;
            // Blocks repeated submits until onGuestLoginResponse or onGuestLoginError re-enables
            // the button.
            binding.loginButton.setEnabled(false);
            CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
            Utils.ensureInitialized();
            CzateriaApi api = provider.api;
            // Sent as 1 in random mode and as null otherwise.
            Integer randomNick = binding.guestNickRandom.isChecked() ? Integer.valueOf(1) : null;
            // The request runs on the I/O scheduler and its result is observed on the main thread,
            // so both handlers may touch views. nickName is captured as it was computed at click
            // time.
            disposables.add(api.service
                    .loginGuest(captchaValue, captchaId, true, nickName, "eeeee",
                            room.getId(), room.getName(), 1, randomNick, Utils.getClientId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onGuestLoginResponse(nickName, response),
                            this::onGuestLoginError)
            );
        }
    }

    /** Implementation of {@link RemoveErrorAfterModifiedCallback} */
    class RemoveErrorAfterModified implements RemoveErrorAfterModifiedCallback {
        @Override
        public final void clearErrors() {
            // Makes the binding re-evaluate all its expressions against the current adapter.
            binding.invalidateAll();
        }
    }
}
