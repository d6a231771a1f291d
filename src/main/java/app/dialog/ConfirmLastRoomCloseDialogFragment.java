/*
 * Asks the user to confirm closing the last open room. The room comes from the arguments and is
 * only logged. The two buttons get listeners from the chat UI package, each bound to this fragment
 * with a kind number.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;

import app.chat.ui.DialogClickListener;
import app.chat.ui.MenuClickListener;
import app.databinding.TwoButtonBinding;
import app.settings2.Settings2;
import app.ui.util.IntentExtras;
import logging.Logger2;

public class ConfirmLastRoomCloseDialogFragment extends BaseDialogFragment {
    public Room room;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments may be null here, and how that is handled is left to IntentExtras.
        this.room = IntentExtras.getParcelableCompat(this.getArguments(), "room", Room.class);
        Logger2.instance.log("onCreate: %s", new Object[]{this.room});
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        TwoButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_confirm_last_room_close, container, false);
        binding.setSelected(Settings2.isHighContrast());

        binding.secondButton.setOnClickListener(new MenuClickListener(2, this));
        // This DialogClickListener is the class from app.chat.ui, not
        // app.dialog.DialogClickListener, and it takes the kind before the owner.
        binding.firstButton.setOnClickListener(new DialogClickListener(1, this));

        return binding.getRoot();
    }

}
