/*
 * Click listener that runs one of several menu and settings actions chosen by an action number,
 * casting the stored target to the type that number expects. Cases 0 to 4 open the own profile,
 * call setListVisible(true) on the settings fragment, confirm a room close, start nick
 * registration, or open a profile from the users list. Case 5 and the default apply the radio
 * button chosen in a settings dialog. In both, the dialog is notified first, the choice is written
 * to Settings2, events are posted so other parts react, and a traffic event records the new value.
 */
package app.chat.ui;

import android.view.View;

import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.comp.main.event.OpenMyProfileEvent;
import app.events.SingleEvent;
import app.dialog.ConfirmLastRoomCloseDialogFragment;
import app.dialog.RegisterEncourageDialog;
import app.dialog.RegisterNickDialog;
import settingsevents.NightModeChangedEvent;
import settingsevents.ReloadEvent;
import settingsevents.SessionEndEvent;
import pl.obsalix.czateria.comp.dialog.fragment.textxsize.SettingTextSizeFragment;
import app.host.BaseActivity;
import logging.Logger2;
import app.nav.Route;
import app.settings2.Settings2;
import app.settings.SettingsFragment;
import settings.SettingsThemeDialogFragment;
import app.chat.users.UserItemView;
import app.ui.util.PolishText;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MenuClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((AvatarHeaderView) target).openMyProfile();
                break;
            case 1:
                ((SettingsFragment) target).setListVisible(true);
                break;
            case 2:
                final ConfirmLastRoomCloseDialogFragment d0 = (ConfirmLastRoomCloseDialogFragment) target;
                EventBus.getDefault().post(new SingleEvent<>(d0.room));
                d0.notifyParent();
                break;
            case 3:
                final RegisterEncourageDialog d1 = (RegisterEncourageDialog) target;
                // Routes to RegisterNickDialog inside the same activity class that hosts this
                // dialog, so the host activity must be a BaseActivity or the cast fails.
                EventBus.getDefault().post(new Route(RegisterNickDialog.class,
                                                     ((BaseActivity) d1.getActivity()).getClass()));
                d1.notifyParent();
                break;
            case 4:
                final UserItemView u1 = (UserItemView) target;
                // Clicking your own nick opens the own profile with false, whereas the header
                // passes true, and is tracked with the name cut at 12. Clicking anyone else opens
                // their profile tagged as a users-list click and is not tracked.
                if (u1.isSelf) {
                    TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.CHAT_ROOM_CLICK_USERS_LIST_MY_NICK,
                                                  PolishText.toSlugTruncated(12, u1.emotion.getName()));
                    EventBus.getDefault().post(new OpenMyProfileEvent(false));
                } else {
                    EventBus.getDefault().post(new OpenProfileEvent(u1.user.getName(),
                                                                 OpenProfileEvent.CLICKED_CONTEXT.USERS_LIST));
                }
                break;
            case 5:
                final SettingsThemeDialogFragment d2 = (SettingsThemeDialogFragment) target;
                d2.notifyParent();
                // The checked button id is passed straight to Settings2.setAttentionLabel, so the
                // ids of the radio group are the stored values; with no button checked, RadioGroup
                // returns -1.
                final int packedLabelIndex = d2.binding.radioGroup.getCheckedRadioButtonId();
                Settings2.setAttentionLabel(packedLabelIndex);
                EventBus.getDefault().post(new NightModeChangedEvent());
                Settings2.setContrastLabel(0);
                EventBus.getDefault().post(new SessionEndEvent());
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_APP_THEME_MODE,
                                              Settings2.attentionKeyById.get(Settings2.getAttentionLevel(true)));
                break;
            default:
                // Every action number not listed above lands here, so those must carry a
                // SettingTextSizeFragment.
                final SettingTextSizeFragment d = (SettingTextSizeFragment) target;
                d.notifyParent();
                // Two lookups turn the checked id into a name via fontScaleNames, then the name
                // into an index via fontScaleIndexByName.
                final int packedLabel = d.binding.radioGroup.getCheckedRadioButtonId();
                final String labelStr = (String) Settings2.fontScaleNames.get(packedLabel);
                Integer labelIndex = (Integer) Settings2.fontScaleIndexByName.get(labelStr);
                // An id with no known index is reported and falls back to index 0, so a valid
                // value is always written.
                if (labelIndex == null) {
                    final Exception ex = new Exception("Unknown id GSML for labelIndex " + packedLabel);
                    Logger2.reportException(ex);
                    labelIndex = 0;
                }
                final int fontScaleIndex = labelIndex;
                // Both the in-memory setting and the remote config are updated before ReloadEvent
                // is posted, so listeners that reload on it read the new index.
                Settings2.instance.fontScaleIndex = fontScaleIndex;
                Settings2.remoteConfig.putInt(fontScaleIndex, "gsm");
                EventBus.getDefault().post(new ReloadEvent());
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_GUI_SIZE_MODE,
                                              Settings2.fontScaleKeyById.get(Settings2.instance.fontScaleIndex));
                break;
        }
    }
}
