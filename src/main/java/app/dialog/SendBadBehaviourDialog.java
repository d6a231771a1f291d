/*
 * Collects a report about another user's behaviour. onCreate reads the reported user, room, avatar
 * id, registration flag and click context from the arguments; onCreateView builds the reason
 * spinner, the ChatChannel form controller and the send and cancel buttons. The reason list
 * depends on whether the reported user is registered, and selecting a reason toggles the free-text
 * input. Sending goes through BadBehaviourSendClickListener, ReportResponseHandler reads reasons,
 * roomName and controller back from this dialog, and a request held in pendingRequest is disposed
 * when the view goes away.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.listeners.BadBehaviourSendClickListener;
import app.databinding.ComposeFormBinding;
import app.host.SafeLinkMovementMethod;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import app.settings2.Settings2;
import text.HtmlUtils;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class SendBadBehaviourDialog extends BaseDialogFragment implements AdapterView.OnItemSelectedListener {

	/**
	 * Static, so one map is shared by every instance and lives for the whole process; it is a
	 * plain HashMap, so access has to stay on one thread.
	 */
	public static final HashMap<String, Long> pendingReports = new HashMap<>();

	/**
	 * Five minutes in milliseconds: convert(5, MINUTES) yields 300000.
	 */
	public static final long cooldownMillis = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);

	/**
	 * From "isReportedUserRegistered"; a missing key reads as false, which limits the spinner to
	 * the first two reasons.
	 */
	public boolean reportedUserRegistered;

	public boolean clickedFromPrivate;

	public String reportedUsername;

	public String reportedAvatarId;

	/**
	 * Kept raw; ReportResponseHandler turns it into a slug for tracking.
	 */
	public String roomName;

	/**
	 * Captured once in onCreateView and used both for the binding and to pick the spinner item
	 * layout.
	 */
	public boolean contrastMode;

	/**
	 * Disposed and cleared in onDestroyView so a reply arriving after the view is gone is not
	 * delivered to a handler that would touch the old form.
	 */
	public io.reactivex.disposables.Disposable pendingRequest;

	public ComposeFormBinding binding;

	public ChatChannel controller;

	/**
	 * Replaced on every onCreateView; spinner positions map directly to indexes here, which
	 * onItemSelected and ReportResponseHandler rely on.
	 */
	public ArrayList<LabeledOption> reasons = new ArrayList<>();

	public SendBadBehaviourDialog() {
		super(R.string.dialog_send_bad_behaviour_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The dialog must be created with an arguments bundle, otherwise getArguments() is null
		// and this throws; missing string keys read as null.
		reportedUsername = getArguments().getString("username");
		roomName = getArguments().getString("roomName");
		reportedAvatarId = getArguments().getString("reportedUserAvatarId");
		reportedUserRegistered = getArguments().getBoolean("isReportedUserRegistered");
		// A missing key reads as 0, the first ordinal of CLICKED_CONTEXT, so an absent value
		// counts as private only if MESSAGE_IN_PRIV is the first constant.
		int clickPositionMessageKindValue = getArguments().getInt("clickedContext");

		// The argument carries an enum ordinal. Reordering OpenProfileEvent.CLICKED_CONTEXT changes which
		// incoming value counts as a private message.
		clickedFromPrivate = clickPositionMessageKindValue == OpenProfileEvent.CLICKED_CONTEXT.MESSAGE_IN_PRIV.ordinal();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_bad_behaviour, container, false);

		contrastMode = Settings2.isHighContrast();

		binding.setSelected(contrastMode);

		Context context = inflater.getContext();
		boolean registered = reportedUserRegistered;
		// Order fixes each reason's index: 0 and 1 are always present and 2 to 8 only for a
		// registered user, giving 2 or 9 entries. Reason 0 is added with a null event, and the
		// boolean argument is true only for reasons 3 to 7.
		ArrayList<LabeledOption> list = new ArrayList<>();
		list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_0, false, null, context));
		list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_1, false,
				TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_1, context));
		// Further reasons are offered only when the reported user is registered
		if (registered) {
			list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_2, false,
					TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_2, context));
			list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_3, true,
					TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_3, context));
			list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_4, true,
					TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_4, context));
			list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_5, true,
					TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_5, context));
			list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_6, true,
					TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_6, context));
			list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_7, true,
					TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_7, context));
			list.add(LabeledOption.of(R.string.dialog_send_bad_behaviour_reason_8, false,
					TrafficTracker.TrafficEvent.BAD_BEHAVIOUR_REASON_8, context));
		}
		// Assigned only after the list is complete, so the adapter and later index lookups see the
		// full list.
		reasons = list;

		// ArrayAdapter keeps the given list rather than a snapshot, so its positions stay aligned
		// with reasons as long as the field is not replaced while this view lives.
		ArrayAdapter<LabeledOption> spinnerAdapter = new ArrayAdapter<>(inflater.getContext(),
				contrastMode ? R.layout.spinner_item_contrast : R.layout.spinner_item, reasons);

		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		binding.categorySpinner.setAdapter(spinnerAdapter);

		// The spinner reports its initial selection, position 0, through this listener after
		// layout, so the input field's first visibility comes from reason 0 without extra code.
		binding.categorySpinner.setOnItemSelectedListener(this);

		// The controller wraps the same binding; ReportResponseHandler calls setError on it to
		// flag the captcha field.
		controller = new ChatChannel(binding, new com.google.android.material.button.b_2(1, this));

		binding.cancelButton.setOnClickListener(v -> notifyParent());

		binding.saveButton.setOnClickListener(new BadBehaviourSendClickListener(4, this));

		Spanned htmlText = HtmlUtils.fromHtml(getString(R.string.dialog_send_bad_behaviour_desc));
		binding.titleView.setText(htmlText);
		binding.titleView.setMovementMethod(SafeLinkMovementMethod.getInstance());

		// The reported user's name is substituted into the template above the form.
		String subtitle = String.format(getString(R.string.dialog_send_bad_behaviour_desc_above), reportedUsername);
		binding.subtitleView.setText(subtitle);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Null when no request was started; clearing after dispose means a later onDestroyView
		// does nothing.
		if (pendingRequest != null) {
			pendingRequest.dispose();
			pendingRequest = null;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes reasons directly because the adapter was built from the same list; GONE
		// rather than INVISIBLE makes the hidden field take no space.
		binding.inputField.setVisibility(
				reasons.get(position).checked ? View.VISIBLE : View.GONE
		);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Mutable holder for one report with public fields that start as null. equals and hashCode
	 * cover all nine fields with null equal to null, so a field added later must be added to both
	 * methods and to toString to keep them consistent.
	 */
	public static final class BadBehaviourReport {

		@Override
		public String toString() {
			// The labels roomName and avatarId refer to reportRoomName and reportAvatarId.
			return "SendBadBehaviourFragment.BadBehaviourReport(captchaUid=" + this.captchaUid + ", captchaResponse=" + this.captchaResponse + ", reasonId=" + this.reasonId + ", roomName=" + this.reportRoomName + ", reportedNick=" + this.reportedNick + ", reportingNick=" + this.reportingNick + ", reason=" + this.reason + ", avatarId=" + this.reportAvatarId + ", messages=" + this.messages + ")";
		}

		public String captchaUid;
		public String captchaResponse;
		public String reasonId;
		public String reportRoomName;
		public String reportedNick;
		public String reportingNick;
		public String reason;
		public String reportAvatarId;
		/**
		 * Raw ArrayList, so equality and hashing depend on the elements' own equals and hashCode.
		 */
		public ArrayList messages;

		@Override
		public boolean equals(final Object o) {
			// Identity shortcut first; instanceof also rejects null, and since the class is final
			// it keeps equals symmetric.
			if (o == this) return true;
			if (!(o instanceof BadBehaviourReport)) return false;
			final BadBehaviourReport other = (BadBehaviourReport) o;
			final Object this$captchaUid = this.captchaUid;
			final Object other$captchaUid = other.captchaUid;
			if (this$captchaUid == null ? other$captchaUid != null : !this$captchaUid.equals(other$captchaUid))
				return false;
			final Object this$captchaResponse = this.captchaResponse;
			final Object other$captchaResponse = other.captchaResponse;
			if (this$captchaResponse == null ? other$captchaResponse != null : !this$captchaResponse.equals(other$captchaResponse))
				return false;
			final Object this$reasonId = this.reasonId;
			final Object other$reasonId = other.reasonId;
			if (this$reasonId == null ? other$reasonId != null : !this$reasonId.equals(other$reasonId))
				return false;
			final Object this$roomName = this.reportRoomName;
			final Object other$roomName = other.reportRoomName;
			if (this$roomName == null ? other$roomName != null : !this$roomName.equals(other$roomName))
				return false;
			final Object this$reportedNick = this.reportedNick;
			final Object other$reportedNick = other.reportedNick;
			if (this$reportedNick == null ? other$reportedNick != null : !this$reportedNick.equals(other$reportedNick))
				return false;
			final Object this$reportingNick = this.reportingNick;
			final Object other$reportingNick = other.reportingNick;
			if (this$reportingNick == null ? other$reportingNick != null : !this$reportingNick.equals(other$reportingNick))
				return false;
			final Object this$reason = this.reason;
			final Object other$reason = other.reason;
			if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason))
				return false;
			final Object this$avatarId = this.reportAvatarId;
			final Object other$avatarId = other.reportAvatarId;
			if (this$avatarId == null ? other$avatarId != null : !this$avatarId.equals(other$avatarId))
				return false;
			final Object this$messages = this.messages;
			final Object other$messages = other.messages;
			if (this$messages == null ? other$messages != null : !this$messages.equals(other$messages))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			// Each field folds in as result * 59 + hash, with 43 used for null. Example: with
			// captchaUid null, result goes from 1 to 1 * 59 + 43 = 102 before the next field; int
			// overflow wraps silently.
			final int PRIME = 59;
			int result = 1;
			final Object $captchaUid = this.captchaUid;
			result = result * PRIME + ($captchaUid == null ? 43 : $captchaUid.hashCode());
			final Object $captchaResponse = this.captchaResponse;
			result = result * PRIME + ($captchaResponse == null ? 43 : $captchaResponse.hashCode());
			final Object $reasonId = this.reasonId;
			result = result * PRIME + ($reasonId == null ? 43 : $reasonId.hashCode());
			final Object $roomName = this.reportRoomName;
			result = result * PRIME + ($roomName == null ? 43 : $roomName.hashCode());
			final Object $reportedNick = this.reportedNick;
			result = result * PRIME + ($reportedNick == null ? 43 : $reportedNick.hashCode());
			final Object $reportingNick = this.reportingNick;
			result = result * PRIME + ($reportingNick == null ? 43 : $reportingNick.hashCode());
			final Object $reason = this.reason;
			result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
			final Object $avatarId = this.reportAvatarId;
			result = result * PRIME + ($avatarId == null ? 43 : $avatarId.hashCode());
			final Object $messages = this.messages;
			result = result * PRIME + ($messages == null ? 43 : $messages.hashCode());
			return result;
		}
	}
}
