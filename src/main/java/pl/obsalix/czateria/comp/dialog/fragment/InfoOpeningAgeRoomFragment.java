/*
 * Explains a room's age rules before entering it, picking the text from the "room" argument and
 * the "isRoomGroupAdultsOnly" flag. Entering stores the over-18 preference, broadcasts the change
 * and a login request for the room over EventBus, closes the host and logs traffic. Resigning only
 * closes and logs.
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
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.comp.main.event.channel.LoginChannelEvent;
import pl.obsalix.czateria.comp.main.event.settings.ImOver18SettingChange;
import pl.obsalix.czateria.databinding.DialogFragmentInfoOpeningRoomBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class InfoOpeningAgeRoomFragment extends BaseChildDialogFragment {
    private Room room;
    private boolean adultsOnly;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        room = getArguments().getParcelable("room");
        // getBoolean returns false when the key is missing, which gives a non-teen room the 18+
        // sociable text.
        adultsOnly = getArguments().getBoolean("isRoomGroupAdultsOnly");

        Timber.d("onCreate: %s", room);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentInfoOpeningRoomBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_info_opening_room, container, false);

        int descResId;
        // School or teen rooms take precedence over the adults-only flag: a teen room with the
        // flag set still gets the teen text, and only non-teen rooms consult the flag.
        boolean isSchoolOrTeen = room.isSchoolOrTeenager();
        if (isSchoolOrTeen) {
            descResId = R.string.dialog_info_opening_teen_and_school_room_desc;
        } else if (adultsOnly) {
            descResId = R.string.dialog_info_opening_erotic_room_desc;
        } else {
            descResId = R.string.dialog_info_opening_sociable_18_plus_room_desc;
        }
        binding.dialogDesc.setText(
                getResources().getString(descResId)
        );

        binding.btnEnter.setOnClickListener(view -> {
            // true ==> enabled : means "I'm 18, show me 18+ contents"
            // false ==> disabled : means "I'm NOT 18, show me only <18 contents (sociable rooms included)"
            boolean setOver18 = !isSchoolOrTeen;
            MultiProcessAppPreferences.setImo18Enabled(setOver18);

            EventBus.getDefault().post(new ImOver18SettingChange(setOver18));
            EventBus.getDefault().post(new LoginChannelEvent(room, true));

            dismissParent();

            // TRAFFIC
            Traffic.EVENT listenerType = room.isSchoolOrTeenager() ? Traffic.EVENT.ROOMS_CLICK_DIALOG_TEENAGER_ENTER :
                    Traffic.EVENT.ROOMS_CLICK_DIALOG_ADULT_ENTER;
            // The traffic event is chosen again from the room's teen check, with the same split as
            // the preference.
            Traffic.INSTANCE.sendEvent(listenerType);
        });
        binding.btnResign.setOnClickListener(view -> {
            dismissParent();

            // TRAFFIC
            Traffic.EVENT listenerType = room.isSchoolOrTeenager() ? Traffic.EVENT.ROOMS_CLICK_DIALOG_TEENAGER_RESIGN :
                    Traffic.EVENT.ROOMS_CLICK_DIALOG_ADULT_RESIGN;
            Traffic.INSTANCE.sendEvent(listenerType);
        });

        return binding.getRoot();
    }
}
