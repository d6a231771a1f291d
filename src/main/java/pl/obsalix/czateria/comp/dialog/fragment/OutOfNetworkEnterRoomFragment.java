/*
 * Child dialog that shows the out_of_network_enter_room description with a single OK button,
 * reusing the common one-button layout. The Room is read from the arguments in onCreate. The OK
 * button only dismisses the parent. A PreLogoutChannelEvent for that room is posted from
 * onDestroyView, so it follows any teardown of the view, not just the button press.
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
import pl.obsalix.czateria.comp.main.event.channel.PreLogoutChannelEvent;
import pl.obsalix.czateria.databinding.DialogFragmentCommonWithOneButtonBinding;

import timber.log.Timber;

public class OutOfNetworkEnterRoomFragment extends BaseChildDialogFragment {

    private Room room;

    public OutOfNetworkEnterRoomFragment() {
        super(R.string.dialog_leave_app_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist and carry a Parcelable under "room"; if the key is missing,
        // room stays null and is posted as null.
        room = getArguments().getParcelable("room");
        Timber.d("onCreate: %s", room);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentCommonWithOneButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_one_button, container, false);

        binding.descText.setText(getString(R.string.dialog_out_of_network_enter_room_desc));
        binding.okButton.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismissParent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever the view is destroyed, whether through the OK button's dismissParent or
        // any other teardown.
        EventBus.getDefault().post(new PreLogoutChannelEvent<>(room));
    }
}
