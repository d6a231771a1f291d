/*
 * Informs the user before opening a restricted room. The room comes from the arguments, and its
 * censorship flag chooses which warning text is shown. The two buttons get handlers of kind 5 from
 * two different listener classes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;

import app.chat.ui.ViewClickHandler;
import app.databinding.BaseButtonsBinding;
import app.listeners.ClickDispatcher;
import app.settings2.Settings2;
import app.ui.util.IntentExtras;
import logging.Logger2;
import text.HtmlUtils;

public class OpeningRoomInfoDialogFragment extends BaseDialogFragment {
    public Room room;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate because onCreateView needs the room to pick the message.
        this.room = IntentExtras.getParcelableCompat(this.getArguments(), "room", Room.class);

        Logger2.instance.log("onCreate: %s", new Object[]{this.room});
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        BaseButtonsBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_info_opening_room, container, false);
        binding.setSelected(Settings2.isHighContrast());

        // If isNotCensored() is true the "blocked, not censored" description is shown; otherwise
        // the erotic-room information text is shown.
        binding.labelView.setText(
                HtmlUtils.fromHtml(
                        this.getResources().getString(
                                this.room.isNotCensored() ? R.string.dialog_block_opening_not_censored_room_desc : R.string.dialog_info_opening_erotic_room_desc
                        )
                )
        );

        ViewClickHandler listener = new ViewClickHandler(5, this);

        binding.firstButton.setOnClickListener(listener);
        binding.secondButton.setOnClickListener(new ClickDispatcher(5, this));

        return binding.getRoot();
    }
}
