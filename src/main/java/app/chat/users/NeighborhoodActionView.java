/*
 * Popup row with a neighborhood switch that reflects whether location is on, whether a location
 * fetch is pending and whether the room has neighbors. Attaching restores the switch from
 * Settings2, wires LocationSwitchListener and registers on EventBus. The event handlers then
 * update the three flags and redraw through refreshViews, which derives every visibility from the
 * live switch state and the flags. Detaching unregisters and clears the pending flag.
 */
package app.chat.users;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.bridge.SessionManager;
import app.databinding.ProgressSwitchBinding;
import app.dialog.NeighborsDialogFragment;
import app.location.LocationUtils;
import app.location.events.LocationEvent;
import app.location.events.LocationStatusChangedEvent;
import app.location.events.LocationCancelEvent;
import app.nav.Route;
import app.settings.MenuClickListener;
import app.settings2.Settings2;
import logging.Logger2;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.location.LocationPermissionsHasBeenGrantedEvent;

public final class NeighborhoodActionView extends NeighborLayout {
    public boolean locationEnabled;
    public ProgressSwitchBinding binding;
    public boolean locationPending;
    public boolean neighborsInRoom;
    public boolean darkTheme;

    public NeighborhoodActionView(Context context) {
        super(context);
    }

    @Override
    public final void setup() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_neighborhood_action_view, this, true);
        this.darkTheme = Settings2.isHighContrast();
        binding.setHighlighted(darkTheme);
        binding.toggle.setSwitchContrast(darkTheme);
        binding.footerLayout.setOnClickListener(new MenuClickListener(2, this));
    }

    public final void updateBackground(boolean startChecked) {
        // High contrast always uses black, whatever the switch state; otherwise a checked switch
        // gets the neighborhood background and an unchecked one the translucent dialog colour.
        @ColorRes int bg = darkTheme ? R.color.colorBlack
                : (startChecked ? R.color.popupBackgroundNeighborhood : R.color.colorDialogTrans);
        binding.getRoot().setBackgroundResource(bg);
        refreshViews();
    }

    public final void refreshViews() {
        // Reads the live switch rather than a stored flag, so the result stays right after the
        // switch is flipped in code.
        boolean checked = binding.toggle.getSwitch().isChecked();
        // The footer (turn-on prompt) shows when the switch is on but location is off. The
        // room-state group shows only when the switch is on, location is on and the room has no
        // neighbors. For example, checked with location on and no neighbors gives footer GONE and
        // group VISIBLE; with location off the footer shows and the group is hidden.
        boolean turnOnVisible = checked && !locationEnabled;
        binding.footerLayout.setVisibility(turnOnVisible ? VISIBLE : GONE);
        int roomStateVisibility = checked && !neighborsInRoom && !turnOnVisible ? VISIBLE : GONE;
        binding.group.setVisibility(roomStateVisibility);
        // While a fetch is pending, the header text changes and the progress bar replaces the
        // label.
        @StringRes int labelRes = locationPending ? R.string.popup_room_turn_gps_pending : R.string.popup_room_turn_gps_header;
        binding.valueText.setText(labelRes);
        binding.labelText.setVisibility(locationPending ? GONE : VISIBLE);
        binding.progress.setVisibility(locationPending ? VISIBLE : GONE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean snEnabled = Settings2.instance.snEnabled;
        // On first attach no listener is set yet, so restoring the saved state does not trigger
        // LocationSwitchListener.
        binding.toggle.getSwitch().setChecked(snEnabled);
        locationEnabled = LocationUtils.isLocationEnabled();
        binding.toggle.getSwitch().setOnCheckedChangeListener(new LocationSwitchListener(this));
        // Registering on the main thread also delivers the last sticky NeighborsInRoomChangeEvent
        // at once, so neighborsInRoom is current before the redraw below.
        EventBus.getDefault().register(this);
        updateBackground(snEnabled);
        // The geo board, until closed for its period: its "turn on" grant reaches this view's switch.
        if (!snEnabled && SessionManager.instance.objectBox.isNeighborsBoardExpired())
            EventBus.getDefault().post(new Route(NeighborsDialogFragment.class, MainActivity.class));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        locationPending = false;
        // Pairs with the register in onAttachedToWindow, so the bus drops its reference to this
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setData(Object obj) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationStatusChangedEvent event) {
        Logger2.logger.log("LocationStatusChangedEvent: %b", event.isLocationEnabled);
        locationEnabled = event.isLocationEnabled;
        refreshViews();
        // Once location turns on, a fetch starts so a later LocationEvent can clear the pending
        // state.
        if (locationEnabled) {
            LocationUtils.fetchLocation(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        Logger2.logger.log("LocationEvent: %s", event.location);
        locationEnabled = LocationUtils.isLocationEnabled();
        locationPending = false;
        refreshViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationPermissionsHasBeenGrantedEvent ignored) {
        Logger2.logger.log("LocationPermissionsHasBeenGrantedEvent");
        // Setting the switch fires LocationSwitchListener with permission now granted, which runs
        // the full turn-on path.
        binding.toggle.getSwitch().setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationCancelEvent ignored) {
        Logger2.logger.log("TurningLocationCanceledEven");
        // Re-reads the location status instead of keeping the last value reported by an event.
        locationEnabled = LocationUtils.isLocationEnabled();
        locationPending = false;
        refreshViews();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NeighborsInRoomChangeEvent event) {
        Logger2.logger.log("NeighborsInRoomChangeEvent");
        neighborsInRoom = event.neighborsInRoom;
        refreshViews();
    }
}
