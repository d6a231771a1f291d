/*
 * Form that sends an abuse report about the user of the active private chat. Three fields are
 * filled from sticky EventBus events while the fragment is registered, between onCreateView and
 * onDestroyView. onSendClick validates the reason and captcha, resolves the private chat's room
 * and the own username, builds an AbuseReport and submits it through CzateriaContentProvider. The
 * send button is disabled while a request is pending and re-enabled in doFinally, and the
 * Disposable is disposed with the view so no result reaches a destroyed binding.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsData;
import pl.obsalix.czateria.backend.api.response.BaseCzateriaApiResponse;
import pl.obsalix.czateria.backend.event.NewRoomsDataEvent;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.priv.PrivFragment;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.databinding.DialogFragmentAbuseBinding;

import timber.log.Timber;

public class SendAbuseFragment extends BaseChildDialogFragment {

    /**
     * The sticky subscribers below are the only writers of these three fields. onSendClick
     * null-checks sessionState, channel and roomsData before use.
     */
    private Channel channel;
    private RoomsData roomsData;
    private ChatServiceBase sessionState;

    /**
     * Built with the binding and with validateForm as its callback; errors set on it appear
     * through the layout's bound formValidator variable.
     */
    private SimpleFormValidator validator;

    /**
     * Holds the pending send request so onDestroyView can cancel it.
     */
    private Disposable disposable;

    private DialogFragmentAbuseBinding binding;

    public SendAbuseFragment() {
        super(R.string.dialog_send_abuse_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse, container, false);

        // The DESCRIPTION argument is a string resource id whose text is rendered as HTML; the
        // arguments must be present.
        binding.descriptionView.setText(Html.fromHtml(getString(getArguments().getInt("DESCRIPTION"))));

        validator = new SimpleFormValidator(binding, this::validateForm);

        binding.okButton.setOnClickListener(this::onSendClick);
        binding.cancelButton.setOnClickListener(this::onCloseClick);

        // Because the subscribers are sticky, registering delivers the latest
        // InternalAppStateEvent, NewServiceSessionStateEvent and NewRoomsDataEvent at once, so the
        // fields fill without waiting for a new post. EventBus throws if the same subscriber
        // registers twice, hence the matching unregister in onDestroyView.
        EventBus.getDefault().register(SendAbuseFragment.this);

        return binding.getRoot();
    }

    private void onCloseClick(View v) {
        dismissParent();
    }

    /**
     * Runs from doFinally, so the button comes back after success, error or disposal.
     */
    private void enableSend() throws Exception {
        binding.okButton.setEnabled(true);
    }

    private void handleResponse(BaseCzateriaApiResponse baseCzateriaApiResponse) throws Exception {
        // On success the parent is dismissed first, and then a confirmation toast is shown.
        if (baseCzateriaApiResponse.isSuccess()) {
            dismissParent();
            Toast.makeText(getContext(), R.string.delation_send_ok, Toast.LENGTH_SHORT).show();
        } else {
            // Response code -9 is reported on the captcha field; every other failure code is
            // logged and shown as a generic toast.
            if (baseCzateriaApiResponse.getCode() == -9) {
                validator.setError(SimpleFormValidator.FormFieldType.CAPTCHA, R.string.bad_captcha_error);
            } else {
                Timber.e(new Exception("Send abuse send error: response " + baseCzateriaApiResponse.toString()));
                Toast.makeText(getContext(), R.string.send_abuse_api_error, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Failures of the request itself end here rather than in handleResponse; the user sees only a
     * toast and the form stays open.
     */
    private void handleError(Throwable throwable) throws Exception {
        Timber.w(throwable, "error when send abuse report");
        Toast.makeText(getContext(), R.string.send_abuse_generation_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebinding the validator makes the layout read its error state again.
     */
    public void validateForm() {
        binding.setFormValidator(validator);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(InternalAppStateEvent event) {
        channel = event.activeChannel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NewServiceSessionStateEvent event) {
        sessionState = event.data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NewRoomsDataEvent event) {
        roomsData = event.data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels a pending send so handleResponse and handleError no longer touch the
        // view; the null check covers a view that never sent anything.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Paired with the register in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    private void onSendClick(View view) {
        // Validation runs in a fixed order: the empty reason first, then the empty captcha, and
        // each sets an error and returns before any state lookup.
        if (binding.reasonEditText.getText().toString().isEmpty()) {

            validator.setError(SimpleFormValidator.FormFieldType.REASON, "Uzupełnij powód zgłoszenia");
            binding.reasonEditText.requestFocus();
            return;
        }

        // The captcha sub-fragment is looked up by id in the child fragment manager, so it has to
        // be part of this fragment's layout.
        CaptchaFragment captchaFragment = (CaptchaFragment) getChildFragmentManager().findFragmentById(R.id.captcha_abuse);

        if (captchaFragment.getCaptchaText().isEmpty()) {
            validator.setError(SimpleFormValidator.FormFieldType.CAPTCHA, "Uzupełnij captchę");
            // Marks the captcha input as wrong and hands validateForm to the fragment as its
            // callback.
            captchaFragment.showError((Runnable) this::validateForm);
            return;
        }

        String captchaResponse = captchaFragment.getCaptchaText();
        String captchaUid = captchaFragment.captchaId;

        // From here on, each missing piece is logged and the click is dropped without any message
        // to the user.
        if (sessionState == null) {
            Timber.d(new IllegalAccessError("Session state is null"));
            return;
        }

        if (channel == null) {
            Timber.d(new IllegalAccessError("Active channel is null"));
            return;
        }

        // The active channel's name is the key into the private-chat state, and the same name is
        // sent as reportedNick.
        PrivState openedPriv = sessionState.getOpenedPrivsState().getPrivState(channel.getName());
        if (openedPriv == null) {
            Timber.d(new IllegalAccessError("PrivState channel is null"));
            return;
        }

        if (roomsData == null) {
            Timber.d(new IllegalAccessError("Rooms data is null"));
            return;
        }

        // The room id comes from the private chat, and its name is then looked up in the latest
        // RoomsData.
        Room room = roomsData.getRoom(openedPriv.getRoom().getId());
        if (room == null) {
            Timber.d(new IllegalAccessError("Room is null"));
            return;
        }

        String myUsername = CzateriaContentProvider.getInstance().getUsername();
        if (myUsername == null) {
            Timber.d(new IllegalAccessError("MyUsername is null"));
            return;
        }

        Timber.e("send abuse report");


        // The fluent Lombok setters return this, which makes the chain possible; the messages are
        // taken from PrivFragment for the active channel.
        AbuseReport abuseReport = new AbuseReport()
               .captchaUid(captchaUid)
               .captchaResponse(captchaResponse)
               .roomName(room.getName())
               .reportingNick(myUsername)
               .reportedNick(channel.getName())
               .reason(binding.reasonEditText.getText().toString())
               .messages(PrivFragment.getMessagesForChannel(channel));

        // Disabling the button before subscribing keeps a second tap from sending a duplicate
        // report while one is pending.
        binding.okButton.setEnabled(false);

        disposable = CzateriaContentProvider.getInstance().sendAbuseReport(abuseReport, getContext())
                .doFinally(this::enableSend)
                .subscribe(this::handleResponse, this::handleError);
    }

    /**
     * Report payload. Lombok generates fluent getters and setters named like the fields, with the
     * setters returning this, plus equals, hashCode and toString.
     */
    @Data
    @Accessors(fluent = true)
    @NoArgsConstructor
    public static class AbuseReport {
        public String captchaUid;
        public String captchaResponse;
        public String roomName;
        public String reportedNick;
        public String reportingNick;
        public String reason;
        public List<ChatMessage> messages;
    }
}
