/*
 * RxJava consumer for the response to a report sent from SendBadBehaviourDialog. On success it
 * notifies the dialog's parent, posts a Route to the info dialog, and tracks the chosen reason
 * with the session's registration state and the room slug; code -9 marks the captcha field as
 * wrong; any other result is logged and shown as a short toast.
 */
package app.dialog;

import android.widget.Toast;

import java.util.HashMap;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import logging.Logger2;
import app.nav.Route;
import app.ui.util.PolishText;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class ReportResponseHandler implements io.reactivex.functions.Consumer {

	public final SendBadBehaviourDialog fragment;

	/**
	 * Must be a valid index into fragment.reasons when the response arrives; that list has 2
	 * entries for an unregistered reported user and 9 otherwise.
	 */
	public final int reasonIndex;

	public ReportResponseHandler(SendBadBehaviourDialog fragment, int reasonIndex) {
		this.fragment = fragment;
		this.reasonIndex = reasonIndex;
	}

	@Override
	public final void accept(Object value) {

		ApiResponse response = (ApiResponse) value;

		if (response.isSuccess()) {

			fragment.notifyParent();

			EventBus.getDefault().post(new Route(
							BadBehaviourInfoDialogFragment.class,
							MainActivity.class
					)
			);

			HashMap<String, String> trafficPayload = new HashMap<>();

			AppUtils.checkMainThread();
			boolean registered = SessionManager.instance.isRegistered();
			// Key and values go to the tracker verbatim: "mam_nick" for a registered session,
			// "gosc" otherwise.
			trafficPayload.put("kto", registered ? "mam_nick" : "gosc");

			TrafficTracker.INSTANCE.trackEvent(trafficPayload, fragment.reasons.get(this.reasonIndex).event, PolishText.toSlug(fragment.roomName));

		} else if (response.getCode() == -9) {
			// The dialog is not closed on this path, so the user can correct the captcha and send
			// again.
			fragment.controller.setError(ChatChannel.FormFieldType.CAPTCHA, R.string.bad_captcha_error);
		} else {
			Logger2.log(new Exception("Send bad behaviour send error: response " + response.toString()));
			Toast.makeText(fragment.getContext(), R.string.send_abuse_api_error, Toast.LENGTH_SHORT).show();
		}
	}
}
