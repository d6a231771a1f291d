/*
 * Shows a spinner of abuse kinds picked by the kind of room behind the active private
 * conversation, and sends the user's choice on to a follow-up dialog. The fragment registers on
 * the EventBus when its view is created and unregisters when the view is destroyed. Three sticky
 * handlers each store one value (active channel, session state, rooms data) and fill the spinner
 * only once all three are non-null; because the events are sticky, the latest values arrive right
 * after registration. On send, the selected text is matched against the enum descriptions to
 * choose the next dialog, and every route except the hint dismisses the parent dialog.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsData;
import pl.obsalix.czateria.backend.event.NewRoomsDataEvent;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.backend.service.SessionState;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.databinding.DialogFragmentAbuseKindBinding;

import timber.log.Timber;

public class SendAbuseKindFragment extends BaseChildDialogFragment {

    /**
     * Created in onCreateView and read by every click handler, so none of them may run before the
     * view exists.
     */
    private DialogFragmentAbuseKindBinding binding;
    /**
     * Checked and released in onDestroyView only.
     */
    private Disposable disposable;
    private SimpleFormValidator validator;

    /**
     * Set by the sticky event handlers and read by populateAbuseKinds; any of the three may still
     * be null until its event has arrived.
     */
    private SessionState sessionState;
    private Channel channel;
    private RoomsData roomsData;

    public SendAbuseKindFragment() {
        super(R.string.dialog_send_abuse_kind_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The description is set from HTML markup, so tags in the string resource are rendered,
        // not shown as text.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse_kind, container, false);
        binding.descriptionView.setText(Html.fromHtml(getString(R.string.dialog_send_desc_alert_third_layer)));
        validator = new SimpleFormValidator(binding, this::bindValidator);
        binding.okButton.setOnClickListener(this::onSendClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        // Registering here makes the sticky events replay at once, which can fill the spinner
        // before this method returns.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    private void onSendClicked(final View v) {
        // The adapter holds Strings, so the cast holds; before populateAbuseKinds has set an
        // adapter nothing is selected and the click is ignored.
        final String selected = (String) binding.kindSpinner.getSelectedItem();
        if (selected == null) {
            return;
        }
        // Items are matched by their display text, and the same description field fills the
        // spinner, so the list and the routing stay consistent. Choosing the hint marks it red and
        // keeps the dialog open.
        if (selected.equals(AbuseKind.HINT.description)) {
            ((TextView) binding.kindSpinner.getSelectedView()).setTextColor(Color.RED);
        } else if (selected.equals(AbuseKind.PORNOGRAPHY.description) || selected.equals(AbuseKind.SEXUAL_OFFER.description)
                || selected.equals(AbuseKind.CHILD_PORNOGRAPHY.description)) {
            // In a school or teenager room the list holds only the hint and two kinds, both
            // handled here; in other rooms only CHILD_PORNOGRAPHY reaches this branch and the
            // other four kinds go to the information dialog.
            final Bundle arguments = new Bundle();
            // SendAbuseFragment receives the same third-layer text that this dialog shows, under
            // the "DESCRIPTION" key.
            arguments.putInt("DESCRIPTION", R.string.dialog_send_desc_alert_third_layer);
            EventBus.getDefault().post(new ShowDialogFragmentEvent(SendAbuseFragment.class, MainActivity.class, arguments));
            // Called after posting, so the next dialog is already requested when this one closes.
            dismissParent();
        } else if (selected.equals(AbuseKind.CHEAT.description)) {
            showInformationDialog(R.string.dialog_send_desc_alert_third_layer_cheat);
        } else if (selected.equals(AbuseKind.COAX_PHOTO.description)) {
            showInformationDialog(R.string.dialog_send_desc_alert_third_layer_coax_photo);
        } else if (selected.equals(AbuseKind.EROTIC_CONTENT.description)) {
            showInformationDialog(R.string.dialog_send_desc_alert_third_layer_erotic_content);
        } else if (selected.equals(AbuseKind.IMPERSONATING.description)) {
            showInformationDialog(R.string.dialog_send_desc_alert_third_layer_impersonating);
        }
    }

    private void onCancelClicked(final View v) {
        dismissParent();
    }

    /**
     * Opens SendAbuseInformationOnlyFragment with the given string resource under "DESCRIPTION",
     * then closes this dialog.
     */
    private void showInformationDialog(final int description) {
        final Bundle arguments = new Bundle();
        arguments.putInt("DESCRIPTION", description);
        EventBus.getDefault()
                .post(new ShowDialogFragmentEvent(SendAbuseInformationOnlyFragment.class, MainActivity.class, arguments));
        dismissParent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Pairs with the register call in onCreateView, so the sticky handlers stop writing to a
        // view that is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handed to SimpleFormValidator in onCreateView as its callback; it attaches the validator to
     * the layout binding.
     */
    public void bindValidator() {
        binding.setFormValidator(validator);
    }

    /**
     * Runs on the main thread because populateAbuseKinds touches the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final InternalAppStateEvent event) {
        channel = event.activeChannel;
        // The same all-three-present check appears in each handler, so the spinner is filled by
        // whichever event arrives last, and filled again when any value changes afterwards.
        if (sessionState != null && channel != null && roomsData != null) {
            populateAbuseKinds();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final NewServiceSessionStateEvent event) {
        sessionState = event.data;
        if (sessionState != null && channel != null && roomsData != null) {
            populateAbuseKinds();
        }
    }

    /**
     * Callers have already checked roomsData, which is the only value not rechecked here. Each
     * failed lookup logs at debug level and closes the dialog instead of showing an empty list.
     */
    private void populateAbuseKinds() {
        if (sessionState == null) {
            Timber.d(new IllegalAccessError("Session state is null"));
            dismissParent();
            return;
        }
        if (channel == null) {
            Timber.d(new IllegalAccessError("Active channel is null"));
            dismissParent();
            return;
        }
        // The opened private conversations are keyed by channel name; a miss means the active
        // channel has no open private conversation.
        final PrivState privateStateForChannel = sessionState.getOpenedPrivs().get(channel.getName());
        if (privateStateForChannel == null) {
            Timber.d(new IllegalAccessError("PrivState channel is null"));
            dismissParent();
            return;
        }
        // The room comes from the last room recorded for that private conversation, looked up by
        // id in the latest rooms data.
        final Room room = roomsData.getRoom(privateStateForChannel.lastRoom.getId());
        if (room == null) {
            Timber.d(new IllegalAccessError("Room is null"));
            dismissParent();
            return;
        }

        final List<String> items;
        if (room.isSchoolOrTeenager()) {
            items = AbuseKind.getSexualKinds();
        } else {
            items = AbuseKind.getGeneralKinds();
        }

        // Calling setAdapter again replaces the earlier list, so repeated events leave one list,
        // not a merged one.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.kindSpinner.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final NewRoomsDataEvent event) {
        roomsData = event.data;
        if (sessionState != null && channel != null && roomsData != null) {
            populateAbuseKinds();
        }
    }

    /**
     * Each description is both the spinner text and the key onSendClicked matches on, so two kinds
     * must never share a description.
     */
    enum AbuseKind {
        HINT("WYBIERZ POWÓD ZGŁOSZENIA"), PORNOGRAPHY("Otrzymałeś treści pornograficzne"),
        SEXUAL_OFFER("Dorosły składa Ci propozycję seksualną"), CHILD_PORNOGRAPHY("Pornografia dziecięca"),
        EROTIC_CONTENT("Treści erotyczne w rozmowie"), CHEAT("Zostałem oszukany"), COAX_PHOTO("Wyłudzanie zdjęć"),
        IMPERSONATING("Podawanie się za kogoś innego");

        private String description;

        AbuseKind(final String description) {
            this.description = description;
        }

        /**
         * Six entries with the hint first, so the spinner opens on the hint at position 0.
         */
        public static List<String> getGeneralKinds() {
            final List<String> list = new ArrayList<>();
            list.add(HINT.description);
            list.add(CHILD_PORNOGRAPHY.description);
            list.add(EROTIC_CONTENT.description);
            list.add(CHEAT.description);
            list.add(COAX_PHOTO.description);
            list.add(IMPERSONATING.description);
            return list;
        }

        /**
         * Three entries for school or teenager rooms: the hint, PORNOGRAPHY and SEXUAL_OFFER.
         */
        public static List<String> getSexualKinds() {
            final List<String> list = new ArrayList<>();
            list.add(HINT.description);
            list.add(PORNOGRAPHY.description);
            list.add(SEXUAL_OFFER.description);
            return list;
        }
    }
}
