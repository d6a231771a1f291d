/*
 * Reads a Room from the "room" argument in onCreate, shows a one-button explanation, and posts
 * that room wrapped in a SingleEventWrapper to the default EventBus when its view is destroyed.
 * The post runs on every view destruction, configuration changes included, so a subscriber can
 * receive the same room again after a rotation.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonTextBinding;
import app.events.SingleEventWrapper;
import logging.Logger2;
import app.settings2.Settings2;
import app.ui.util.IntentExtras;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import org.greenrobot.eventbus.EventBus;

public class OutOfNetworkEnterRoomDialog extends BaseDialogFragment {

	/**
	 * Set in onCreate from the arguments and read in onDestroyView as the payload posted to
	 * subscribers; it is logged on creation to show what arrived.
	 */
	public Room room;

	public OutOfNetworkEnterRoomDialog() {
		super(R.string.dialog_leave_app_title);
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		room = IntentExtras.getParcelableCompat(getArguments(), "room", Room.class);

		Logger2.instance.log("onCreate: %s", room);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		ButtonTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_one_button, container,
				false);
		binding.setChecked(Settings2.isHighContrast());
		binding.labelText.setText(getString(R.string.dialog_out_of_network_enter_room_desc));
		binding.actionButton.setOnClickListener(new com.google.android.material.textfield.a_2(2, this));
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().post(new SingleEventWrapper<>(room));
	}
}
