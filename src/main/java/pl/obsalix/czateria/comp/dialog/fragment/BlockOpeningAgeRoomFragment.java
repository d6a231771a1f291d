/*
 * Shows a notice that a room cannot be opened, with the text chosen by whether the "room" argument
 * is adults-only, and closes the host dialog on OK. It keeps the default title.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.databinding.DialogFragmentBlockOpeningRoomBinding;

import timber.log.Timber;

public class BlockOpeningAgeRoomFragment extends BaseChildDialogFragment {

    private boolean isEroticRoom ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "room" argument must be present; if it is missing, room is null and the next line
        // throws.
        Room room = getArguments().getParcelable("room");
        isEroticRoom = room.adultsOnly;
        Timber.d("onCreate: %b", isEroticRoom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentBlockOpeningRoomBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_block_opening_room, container, false);

        binding.okButton.setOnClickListener(this::onCloseClicked);
        // adultsOnly true selects the erotic-room text, and false selects the teen-room text.
        binding.descText.setText(
            getResources().getString(isEroticRoom ?
                R.string.dialog_block_opening_erotic_room_desc : R.string.dialog_block_opening_teen_room_desc
        ));

        return binding.getRoot();
    }

    private void onCloseClicked(View view) {
        dismissParent();
    }

}
