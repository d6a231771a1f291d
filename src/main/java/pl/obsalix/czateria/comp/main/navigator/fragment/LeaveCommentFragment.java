/*
 * Runs a feedback form with a reason text, an email address and a captcha child fragment. Clicking
 * send validates the fields in a fixed order and stops at the first failure. It then disables the
 * button, appends device details to the text and sends it through the API service off the main
 * thread. Both the response handler and the error handler run on the main thread and re-enable the
 * button. Server error codes map to field errors, and onDestroyView disposes any pending request
 * so no handler runs after the view is gone.
 */
package pl.obsalix.czateria.comp.main.navigator.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.chat.ui.MultiClickListener;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.response.BaseCzateriaApiResponse;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.databinding.NavigatorLeaveCommentFragmentBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

/**
 * {@link NavigatorLeaveCommentFragmentBinding} controller.
 */
public class LeaveCommentFragment extends CoreNavigatorFragment {

    private NavigatorLeaveCommentFragmentBinding binding;

    /**
     * Holds the in-flight send request; each send replaces it, and onDestroyView disposes it.
     */
    private Disposable sendDisposable;
    private SimpleFormValidator validator;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                                          R.layout.navigator_leave_comment_fragment,
                                          container,
                                          false);
        // validateForm is handed to the validator as a callback; it re-assigns the validator to
        // the binding.
        validator = new SimpleFormValidator(binding, this::validateForm);

        binding.layerHeader.title.setText(R.string.leave_comment_label);
        binding.layerHeader.back.setOnClickListener(this::onBackClick);

        binding.send.setOnClickListener(this::onSendClick);

        final FragmentManager childFragmentManager = getChildFragmentManager();

        // The captcha fragment is looked up by id as a child of this fragment. The trafficEvent
        // set here tags its Traffic event as coming from this form.
        final CaptchaFragment fragment = (CaptchaFragment) childFragmentManager.findFragmentById(R.id.captcha_leave_comment);
        fragment.trafficEvent = Traffic.EVENT.MENU_CLICK_LEAVE_COMMENT_RECAPTCHA;

        return binding.getRoot();
    }

    /**
     * Form network response handler
     * @param response server response
     */
    private void onSendResponse(final BaseCzateriaApiResponse response) throws Exception {
        // Re-enabled first so every branch below leaves the form usable again.
        binding.send.setEnabled(true);
        if (response.isSuccess()) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LEAVE_COMMENT_SEND);
            // A successful send records the Traffic event and closes the form with the return
            // animation.
            super.returnToList(true);
        } else if (response.getCode() == -9) {
            validator.setError(SimpleFormValidator.FormFieldType.CAPTCHA, R.string.bad_captcha_error);
        } else if (response.getCode() == 28) {
            validator.setError(SimpleFormValidator.FormFieldType.EMAIL, R.string.bad_email_error);
        } else {
            Timber.e(new Exception("Send abuse send error: response " + response.toString()));
            Toast.makeText(getContext(), R.string.send_abuse_api_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void onSendError(final Throwable throwable) throws Exception {
        // Network or parsing failures re-enable the button too, so a retry is possible.
        binding.send.setEnabled(true);
        Timber.w(throwable, "sendComment");
        Toast.makeText(getContext(), R.string.send_abuse_generation_error, Toast.LENGTH_SHORT).show();
    }

    private void validateForm() {
        binding.setFormValidator(validator);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels delivery to onSendResponse and onSendError, which touch the binding
        // that is now destroyed.
        if (sendDisposable != null) {
            sendDisposable.dispose();
            sendDisposable = null;
        }
    }

    private void onSendClick(final View view) {
        final String abuseText = binding.reasonEditText.getText().toString();
        final String userEmail = binding.emailEditText.getText().toString();

        // The checks run in order: reason, then email, then captcha. Each failure sets an error,
        // moves focus where it can and returns without sending.
        if (abuseText.isEmpty()) {
            validator.setError(SimpleFormValidator.FormFieldType.REASON, "Uzupełnij treść wiadomości");
            binding.reasonEditText.requestFocus();
            return;
        }

        // The isEmpty test comes first, so the Patterns.EMAIL_ADDRESS check only runs on non-empty
        // input.
        if (userEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
            validator.setError(SimpleFormValidator.FormFieldType.EMAIL, "Wpisz poprawny adres email");
            binding.emailEditText.requestFocus();
            return;
        }

        final FragmentManager childFragmentManager = getChildFragmentManager();

        final CaptchaFragment fragment = (CaptchaFragment) childFragmentManager.findFragmentById(R.id.captcha_leave_comment);
        if (fragment.getCaptchaAnswer().isEmpty()) {
            validator.setError(SimpleFormValidator.FormFieldType.CAPTCHA, "Uzupełnij captchę");
            // The listener is only registered once the captcha answer has been found empty, so
            // later answer changes revalidate the form.
            fragment.setOnAnswerChangedListener(this::validateForm);
            return;
        }
        final String captchaAnswer = fragment.getCaptchaAnswer();
        final String captchaToken = fragment.captchaToken;

        validator.clearErrors();
        // Disabling the button blocks repeat sends until one of the handlers runs.
        binding.send.setEnabled(false);

        // The reason text gets a suffix holding the app version, Build.MANUFACTURER, Build.MODEL,
        // Build.VERSION.RELEASE and MultiClickListener.codename(), separated by spaces.
        final String resultText = abuseText +  " (Wersja aplikacji: 2.2.29 Telefon: " + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " + MultiClickListener.codename() + ")";

        final CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
        final String username = CzateriaContentProvider.getInstance().getUsername();
        Utils.prepareRequest();

        // The request runs on the io scheduler and its result is observed on the main thread,
        // because the handlers update views and show toasts.
        this.sendDisposable =
                provider.api
                       .service
                       .sendNotices(resultText,
                                    userEmail,
                                    username,
                                    captchaToken,
                                    captchaAnswer)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(this::onSendResponse,
                               this::onSendError);
    }

    private void onBackClick(final View view) {
        super.returnToList(true);
    }
}
