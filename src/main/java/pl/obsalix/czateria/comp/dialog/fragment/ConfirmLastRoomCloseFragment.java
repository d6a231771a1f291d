/*
 * Asks the user to confirm closing the room passed as the "room" argument. Confirming posts a
 * LogoutChannelEvent for that room on the default EventBus and closes the host dialog; cancelling
 * only closes it.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.main.event.channel.LogoutChannelEvent;
import pl.obsalix.czateria.databinding.DialogFragmentConfirmLastRoomCloseBinding;

import timber.log.Timber;

public class ConfirmLastRoomCloseFragment extends BaseChildDialogFragment {

    private Room room;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once in onCreate so the confirm handler has the room; the bundle must contain it.
        room = getArguments().getParcelable("room");
        Timber.d("onCreate: %s", room);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentConfirmLastRoomCloseBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_confirm_last_room_close, container, false);

        // The secondary button carries the confirming action, and the primary button cancels.
        binding.secondaryButton.setOnClickListener(this::onConfirmClicked);
        binding.primaryButton.setOnClickListener(this::onCancelClicked);

        return binding.getRoot();
    }

    private void onConfirmClicked(View view) {
        EventBus.getDefault().post(new LogoutChannelEvent<>(room));
        dismissParent();
    }

    private void onCancelClicked(View view) {
        dismissParent();
    }
}
