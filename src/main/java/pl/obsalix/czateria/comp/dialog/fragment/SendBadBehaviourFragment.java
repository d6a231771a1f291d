/*
 * Reports a user's bad behaviour with a reason chosen from a string-array resource, plus free text
 * for one entry, sent as a channel message through the service connection. createArguments builds
 * the bundle that onCreate reads; onCreateView sets up the spinner and buttons; onSendClicked
 * validates, limits resends and starts an asynchronous send whose result comes to onSendSuccess or
 * onSendError. A static map shared by all instances blocks a second report of the same user name
 * for five minutes. The same ACCEPT traffic event is sent on every exit from onSendClicked,
 * whether it rejects or sends.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.CzateriaServiceConnection;
import pl.obsalix.czateria.backend.CzateriaServiceProtocol;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSChannelMessageMessage;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.databinding.DialogFragmentBadBehaviourBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class SendBadBehaviourFragment extends BaseChildDialogFragment
        implements AdapterView.OnItemSelectedListener {
    // Lower-cased user name -> time until which another report of that user is refused
    private static Map<String, Long> lastSentTimes = new HashMap<>();
    /**
     * Positions in the resource array: index 0 is the hint and index 3 is the entry that needs
     * free text, so the array's order must match these values.
     */
    private static int hintPosition = 0;
    private static int otherReasonPosition = 3;
    /**
     * Five minutes, which is 300000 milliseconds.
     */
    private static long resendDelayMillis = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);

    private String username;
    private String roomName;
    private boolean inPrivate;

    private DialogFragmentBadBehaviourBinding binding;
    /**
     * Holds the pending send so onDestroyView can cancel it.
     */
    private Disposable sendDisposable;
    private SimpleFormValidator validator;

    public SendBadBehaviourFragment() {
        super(R.string.dialog_send_bad_behaviour_title);
    }

    /**
     * The caller's click context is stored as its ordinal; onCreate compares that ordinal to tell
     * a private conversation from other contexts.
     */
    public static Bundle createArguments(final String username, final String roomName,
            final OpenProfileEvent.CLICKED_CONTEXT clickedContext) {
        final Bundle arguments = new Bundle();
        arguments.putString("username", username);
        arguments.putString("roomName", roomName);
        arguments.putInt("clickedContext", clickedContext.ordinal());
        return arguments;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created with the bundle from
        // createArguments.
        username = getArguments().getString("username");
        roomName = getArguments().getString("roomName");
        inPrivate = getArguments().getInt("clickedContext") == OpenProfileEvent.CLICKED_CONTEXT.MESSAGE_IN_PRIV.ordinal();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_bad_behaviour, container, false);

        final ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(inflater.getContext(), R.array.dialog_send_bad_behaviour_situation_reasons,
                        R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.kindSpinner.setAdapter(adapter);
        binding.kindSpinner.setOnItemSelectedListener(this);

        validator = new SimpleFormValidator(binding, this::bindValidator);
        binding.okButton.setOnClickListener(this::onSendClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);

        // The reported user name is placed into the description's format string.
        binding.descriptionView
                .setText(String.format(getString(R.string.dialog_send_bad_behaviour_desc_above), username));
        return binding.getRoot();
    }

    private void onSendClicked(final View v) {
        // For an ArrayAdapter the item id equals its position, so the id can be compared with the
        // position constants.
        int selectedSpinnerId = (int) binding.kindSpinner.getSelectedItemId();
        if (selectedSpinnerId == hintPosition) {
            ((TextView) binding.kindSpinner.getSelectedView()).setTextColor(Color.RED);
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_ACCEPT);
            return;
        }

        // Keys are lower-cased, so "Bob" and "bob" share one limit. Example: a report sent at time
        // t stores t+300000; a click at t+120000 finds a later value, shows the toast and returns.
        final Long lastMillis = lastSentTimes.get(this.username.toLowerCase());
        if (lastMillis != null) {
            if (lastMillis > System.currentTimeMillis()) {
                Toast.makeText(getContext(), R.string.delation_send_again, Toast.LENGTH_SHORT).show();
                Traffic.INSTANCE.sendEvent(Traffic.EVENT.PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_ACCEPT);
                return;
            }
        }

        String reason = "";
        // Free text is read only for the other-reason entry; every other entry sends an empty
        // reason.
        if (selectedSpinnerId == otherReasonPosition) {
            reason = binding.reasonEditText.getText().toString();
            if (reason.isEmpty()) {
                validator.setError(SimpleFormValidator.FormFieldType.REASON, "Uzupełnij powód zgłoszenia");
                binding.reasonEditText.requestFocus();
                Traffic.INSTANCE.sendEvent(Traffic.EVENT.PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_ACCEPT);
                return;
            }
        }

        validator.reset();
        // Disabled for as long as the send is in flight, so repeated taps cannot start a second
        // send; both result callbacks enable it again.
        binding.okButton.setEnabled(false);

        final CzateriaContentProvider contentProvider = CzateriaContentProvider.getInstance();
        // The visible spinner text is sent as the reason, alongside the free text.
        final String reasonString = binding.kindSpinner.getSelectedItem().toString();
        Utils.init();
        final CzateriaServiceConnection serviceConnection = contentProvider.serviceConnection;
        final OTSChannelMessageMessage message = OTSChannelMessageMessage
                .createReport(reasonString, username, roomName, reason, inPrivate);
        // The report is serialized to JSON and wrapped as a channel message; results are moved to
        // the main thread because both callbacks touch views and show toasts.
        sendDisposable = serviceConnection
                .send(CzateriaServiceProtocol.createChannelMessage(Utils.jsonSerializer.toJson(message)))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSendSuccess, this::onSendError);

        // The limit is recorded when the send starts, not when it succeeds, so a failed send also
        // blocks another try for five minutes.
        lastSentTimes.put(this.username.toLowerCase(), System.currentTimeMillis() + resendDelayMillis);
        final long currentTimeMillis = System.currentTimeMillis();
        // Removes entries whose expiry has passed, so the map holds only limits that are still
        // active.
        for (final Iterator<Map.Entry<String, Long>> iterator = lastSentTimes.entrySet().iterator(); iterator.hasNext(); ) {
            if (iterator.next().getValue() < currentTimeMillis) {
                iterator.remove();
            }
        }
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_ACCEPT);
    }

    private void onCancelClicked(final View v) {
        dismissParent();
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_CANCEL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending send keeps its callbacks from using the binding after the view is
        // destroyed.
        if (sendDisposable != null) {
            sendDisposable.dispose();
            sendDisposable = null;
        }
    }

    /**
     * On success the dialog closes; on error (below) it stays open and only shows a toast.
     */
    private void onSendSuccess() throws Exception {
        binding.okButton.setEnabled(true);
        dismissParent();
        Toast.makeText(getContext(), R.string.delation_send_ok, Toast.LENGTH_SHORT).show();
    }

    private void onSendError(final Throwable throwable) throws Exception {
        binding.okButton.setEnabled(true);
        Timber.w(throwable, "sendDelationMessage");
        Toast.makeText(getContext(), R.string.delation_send_error, Toast.LENGTH_SHORT).show();
    }

    public void bindValidator() {
        binding.setFormValidator(validator);
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The reason field appears only for the other-reason entry and is hidden for any other
        // selection.
        binding.reasonEditText.setVisibility(position == otherReasonPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

    }
}
