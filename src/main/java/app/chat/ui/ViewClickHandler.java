package app.chat.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.dialog.OpeningRoomInfoDialogFragment;
import app.events.LoginChannelEvent;
import app.nav.Route;
import app.settings.AboutAppFragment;
import app.settings.SettingsFragment;
import app.settings2.Settings2;
import pl.obsalix.czateria.comp.dialog.fragment.textxsize.SettingTextSizeFragment;
import pl.obsalix.czateria.KeyboardUtil;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.popup.common.SearchLayout;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

/**
 * One click listener for several views: the type picks the action, and target must be the class
 * that case casts to. Types without a case do nothing.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1: {
                // About app's copyright line: the seventh tap shows the developer section.
                AboutAppFragment about = (AboutAppFragment) target;
                if (++about.clickCount == 7) about.binding.linearPanel.setVisibility(View.VISIBLE);
                break;
            }
            case 2:
                // The GUI size row opens the GUI size dialog.
                ((SettingsFragment) target).getClass();
                EventBus.getDefault().post(new Route(SettingTextSizeFragment.class, MainActivity.class));
                break;
            case 4:
                // A click anywhere on the bar puts the cursor in the search field.
                SearchLayout searchLayout = (SearchLayout) target;
                searchLayout.binding.searchInput.requestFocus();
                KeyboardUtil.showKeyboard(searchLayout.getContext(), searchLayout.binding.searchInput);
                break;
            case 5:
                // Entering stores "I'm over 18" and opens the room; the dialog closes first.
                OpeningRoomInfoDialogFragment dialog = (OpeningRoomInfoDialogFragment) target;
                dialog.notifyParent();
                Settings2.remoteConfig.putBoolean("imo18", true);
                EventBus.getDefault().post(new LoginChannelEvent(dialog.room, true, null));
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_DIALOG_ADULT_ENTER);
                break;
            default:
                break;
        }
    }
}
