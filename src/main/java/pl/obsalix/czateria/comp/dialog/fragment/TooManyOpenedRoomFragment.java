/*
 * Shows a one-button message about too many open rooms, using the same layout as the
 * private-conversation variant. OK closes the parent dialog.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.databinding.DialogFragmentTooManyOpenedRoomsOrPrivsBinding;

public class TooManyOpenedRoomFragment extends BaseChildDialogFragment {

    public TooManyOpenedRoomFragment() {
        super(R.string.dialog_leave_app_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        DialogFragmentTooManyOpenedRoomsOrPrivsBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.dialog_fragment_too_many_opened_rooms_or_privs, container, false);
        // The value 10 is fixed here rather than read from session state, so the text never
        // changes with the actual number of rooms.
        binding.dialogDesc.setText(String.format(getString(R.string.dialog_too_many_opened_room_desc), 10));
        binding.okButton.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    private void onCloseClicked(final View v) {
        dismissParent();
    }
}
