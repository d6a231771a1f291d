/*
 * One-button error dialog for a failed session regeneration. When its view is destroyed it posts
 * SessionRegenerationImpossibleAcceptedEvent to the default EventBus, so subscribers react however
 * the dialog was closed. Unlike most dialogs in this package it does not apply the high-contrast
 * setting.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.chat.style.SimpleClickListener;
import app.databinding.ButtonTextBinding;
import pl.obsalix.czateria.comp.splash.event.SessionRegenerationImpossibleAcceptedEvent;
import pl.obsalix.czateria.R;
import org.greenrobot.eventbus.EventBus;

public class SessionRegenerationErrorDialog extends BaseDialogFragment {

	public SessionRegenerationErrorDialog() {
		super(R.string.dialog_leave_app_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		ButtonTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_one_button, container,
				false);
		binding.labelText.setText(getString(R.string.dialog_session_regeneration_error_desc));
		binding.actionButton.setOnClickListener(new SimpleClickListener(3, this));
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs whenever the view is destroyed, however the dialog closes, but not for a
		// configuration change.
		if (getActivity() == null || !getActivity().isChangingConfigurations()) {
			// A null activity means the fragment is already detached, which counts as a real
			// close, so the event is still posted.
			EventBus.getDefault().post(new SessionRegenerationImpossibleAcceptedEvent());
		}
	}
}
