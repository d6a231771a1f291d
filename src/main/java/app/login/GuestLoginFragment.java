/*
 * Builds the guest login form. onCreateView inflates the binding, reads the room and an optional
 * username from the arguments, wires listeners onto the form's views and finds the child
 * CaptchaFragment. Helper listener classes read and write the public fields directly: the date-set
 * listener fills birthDate, and the submit listener validates it and uses captchaFragment and
 * disposables. Whether the birth date field is shown, and checked on submit, depends on comparing
 * today in Warsaw time with START_DATE. onDestroyView disposes pending requests and detaches the
 * text watcher.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.listeners.ConfirmActionClickListener;
import app.listeners.MenuActionClickListener;
import app.chat.ui.MultiClickListener;
import app.settings.EnvironmentOrRegisterListener;

import java.time.LocalDate;
import java.time.ZoneId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.databinding.RegistrationFormBinding;
import app.host.SafeLinkMovementMethod;
import app.ui.util.EditTextInserter;
import app.ui.util.IntentExtras;
import app.settings2.Settings2;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import viewmodel.AccountViewModel;
import util.ThrowableUtils;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;
import androidx.core.text.HtmlCompat;

/**
 * Fragment for login form into channel as an unregistered user.
 */
public class GuestLoginFragment extends BaseLoginFragment {

    /**
     * This callback is handed to AccountViewModel instances and set as the captcha presenter. Its
     * onRefresh re-evaluates every binding expression through invalidateAll.
     */
    public final CaptchaRefreshCallback loginCallbacks = new CaptchaRefreshCallback();

    public RegistrationFormBinding binding;

    /**
     * The null case is handled in onCreateView: the birth date field then stays hidden and is not
     * validated on submit.
     */
    public static final LocalDate START_DATE = ThrowableUtils.parseDate("09/03/2026");

    /**
     * Room to which we want to join.
     */
    public Room room;

    /**
     * Disposables handler.
     */
    public CompositeDisposable disposables;

    /**
     * Fragment handling captcha.
     */
    public CaptchaFragment captchaFragment;

    /**
     * Prevent from entering spaces.
     */
    public EditTextInserter.SpaceToUnderscoreWatcher textWatcher;

    /**
     * Chosen date of birth.
     */
    public Calendar birthDate;

    /**
     * Formatting dates.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    public final class CaptchaRefreshCallback implements LoginFormCallback {
        @Override
        public final void onRefresh() {
            GuestLoginFragment.this.binding.invalidateAll();
        }
    }

    /**
     * A null message builds the view model from just the BIRTH_DATE field and the callback. A
     * non-null message builds one field by field, ending with STATUS_ERROR, that message and
     * BIRTH_DATE as its only error. Either way, emailInput, which holds the birth date, is
     * focused.
     */
    public final void showBirthDateError(String message) {
        CaptchaRefreshCallback loginCallbacks = this.loginCallbacks;
        AccountViewModel viewModel;
        if (message == null) {
            viewModel = new AccountViewModel(AccountViewModel.LoginField.BIRTH_DATE, loginCallbacks);
        } else {
            viewModel = new AccountViewModel(0);
            viewModel.message = "";
            viewModel.status = AccountViewModel.LoginStatus.STATUS_SUCCESS;
            viewModel.login = "";
            viewModel.timestamp = "";
            viewModel.errors = new ArrayList<>();
            viewModel.status = AccountViewModel.LoginStatus.STATUS_ERROR;
            viewModel.message = message;
            viewModel.errors.add(AccountViewModel.LoginField.BIRTH_DATE);
            viewModel.callback = loginCallbacks;
        }

        binding.setViewModel(viewModel);
        binding.emailInput.requestFocus();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_guest, container, false);
        binding.setContrast(Settings2.isHighContrast());

        disposables = new CompositeDisposable();
        binding.setViewModel(new AccountViewModel());

        // getArguments() must be non-null here, since the next line reads from it without a check.
        room = IntentExtras.getParcelableCompat(getArguments(), "room", Room.class);
        final String username = getArguments().getString("username");
        if (username != null) {
            binding.passwordInput.setText(username);
        }

        // The watcher is kept in a field so RandomNickCheckListener can remove and re-add it, and
        // onDestroyView can detach it.
        textWatcher = new EditTextInserter.SpaceToUnderscoreWatcher(binding.passwordInput);
        binding.passwordInput.addTextChangedListener(textWatcher);

        // The birth date field is shown from the start date on (Polish time).
        LocalDate today = LocalDate.now(ZoneId.of("Europe/Warsaw"));
        boolean isAfterStart;
        if (START_DATE == null) {
            Timber.w("Invalid start date");
            isAfterStart = false;
        } else {
            // Using !isBefore makes the field appear on START_DATE itself, not only on the days
            // after it.
            isAfterStart = !today.isBefore(START_DATE);
        }
        binding.emailInput.setVisibility(isAfterStart ? View.VISIBLE : View.GONE);

        binding.emailInput.setSelected(Settings2.isHighContrast());
        binding.emailInput.setOnClickListener(new MenuActionClickListener(5, this));

        binding.formLayout.setOnClickListener(new ConfirmActionClickListener(4, this));

        binding.rememberCheckBox.setText(HtmlCompat.fromHtml(getString(R.string.login_accept), HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.rememberCheckBox.setMovementMethod(SafeLinkMovementMethod.getInstance());
        binding.rememberCheckBox.setOnCheckedChangeListener(new EnvironmentOrRegisterListener());

        binding.logoView.setOnClickListener(new MultiClickListener(5, this));

        binding.titleView.setText(HtmlCompat.fromHtml(getString(R.string.login_legal_notice_common), HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.titleView.setMovementMethod(SafeLinkMovementMethod.getInstance());

        binding.subtitleView.setText(HtmlCompat.fromHtml(getString(R.string.login_legal_notice_suffix_unregistered_user), HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.subtitleView.setMovementMethod(SafeLinkMovementMethod.getInstance());

        binding.footerLayout.setOnClickListener(new com.google.android.material.textfield.a_2(4, this));

        binding.termsCheckBox.setOnCheckedChangeListener(new RandomNickCheckListener(this));

        // The same flag tells the submit listener to require a birth date only while the field is
        // visible.
        binding.submitButton.setOnClickListener(new GuestLoginClickListener(this, isAfterStart));

        // The cast assumes the layout contains a CaptchaFragment with id captcha_guest. The submit
        // listener dereferences captchaFragment without a null check.
        captchaFragment = (CaptchaFragment) getChildFragmentManager().findFragmentById(R.id.captcha_guest);
        captchaFragment.trafficInfo = TrafficTracker.TrafficEvent.LOGIN_CLICK_CAPTCHA;

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        captchaFragment = null;
        binding.passwordInput.removeTextChangedListener(textWatcher);
        // Nulling the field after dispose makes a repeated onDestroyView skip this block.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }
}
