/*
 * Header row of the users popup that lets the user turn neighbor display on or off. The switch
 * stores the choice in MultiProcessAppPreferences and posts ShowNeighborsEvent. When location
 * permission is missing, it posts RequestAndroidPermissionEvent instead. While attached, the view
 * listens on EventBus for permission, location-status, location-result, cancel and
 * neighbors-in-room events. These events update locationOn, locationPending and neighborsInRoom.
 * refreshState then combines those fields with the switch state to choose between the GPS button,
 * the no-neighbors hint and the progress spinner.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.comp.main.event.RequestAndroidPermissionEvent;
import pl.obsalix.czateria.comp.main.event.location.LocationEvent;
import pl.obsalix.czateria.comp.main.event.location.LocationPermissionsHasBeenGrantedEvent;
import pl.obsalix.czateria.comp.main.event.location.LocationStatusChangedEvent;
import pl.obsalix.czateria.comp.main.event.location.TurningLocationCanceledEvent;
import pl.obsalix.czateria.databinding.PopupNeighborhoodActionViewBinding;
import pl.obsalix.czateria.util.PermissionUtils;
import pl.obsalix.czateria.util.location.LocationGetter;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class NeighborhoodActionItem extends Item {
    /**
     * Request code sent inside RequestAndroidPermissionEvent for the fine-location request.
     */
    private static final int PERMISSION_REQUEST_CODE = 5032;

    private PopupNeighborhoodActionViewBinding binding;
    /**
     * Set by a button press and cleared by LocationEvent, TurningLocationCanceledEvent or detach.
     * It switches the header to its pending text and spinner, and it blocks repeat presses.
     */
    private boolean locationPending;
    /**
     * Mirrors the sticky NeighborsInRoomChangeEvent; it decides whether the no-neighbors hint can
     * show.
     */
    private boolean neighborsInRoom;
    /**
     * Whether the location provider is on, as last read from LocationGetter or reported by
     * LocationStatusChangedEvent.
     */
    private boolean locationOn;

    public NeighborhoodActionItem(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        // Runs from the Item constructor, so binding is ready before any other method here can be
        // called.
        binding = (PopupNeighborhoodActionViewBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_neighborhood_action_view, this, true);
        binding.turnGpsButton.setOnClickListener(this::onLocationButtonClick);
    }

    @Override
    protected void setData(Object data) {
    }

    private void onLocationButtonClick(View v) {
        // A second press while a request is pending shows a toast and starts no new request.
        if (locationPending) {
            Toast.makeText(CzateriaApplication.getAppContext(), "Ustalanie lokalizacji. Daj nam chwilkę", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button passes true to requestLocation; every other call in this class passes false.
        LocationGetter.requestLocation(true);
        locationPending = true;
        refreshState();
    }

    private static void onPermissionDenied() {
        // nothing to do when the permission is refused
    }

    /**
     * Static so it can be handed over as a method reference. The posted event reaches this view's
     * handler, which turns the switch on; because permission is now granted, onSwitchChanged takes
     * its enable path.
     */
    private static void onPermissionGranted() {
        EventBus.getDefault().post(new LocationPermissionsHasBeenGrantedEvent());
        LocationGetter.requestLocation(false);
    }

    private void setHighlighted(boolean highlighted) {
        // The highlighted background marks neighbor display as on; refreshState runs afterwards so
        // the visible controls match.
        this.binding.neighborhoodLayout.setBackgroundResource(highlighted ? R.color.popupBackgroundNeighborhood : R.color.colorDialogTrans);
        refreshState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // On the first attach no change listener is set yet, so restoring the persisted state here
        // does not run onSwitchChanged.
        boolean showNeighbors = MultiProcessAppPreferences.isServerNotified();
        binding.showNeighborsSwitch.getSwitch().setChecked(showNeighbors);
        locationOn = LocationGetter.isLocationProviderEnabled();
        binding.showNeighborsSwitch.getSwitch().setOnCheckedChangeListener(this::onSwitchChanged);
        // Registration immediately delivers any sticky NeighborsInRoomChangeEvent, so
        // neighborsInRoom is current before setHighlighted refreshes the view.
        EventBus.getDefault().register(this);
        setHighlighted(showNeighbors);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Results posted while detached are never received, so the pending flag is cleared to stop
        // a re-attached view from showing the spinner indefinitely.
        locationPending = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationPermissionsHasBeenGrantedEvent event) {
        Timber.d("LocationPermissionsHasBeenGrantedEvent", new Object[0]);
        // If the switch was off, setChecked fires onSwitchChanged with true, which persists the
        // choice and requests a location.
        binding.showNeighborsSwitch.getSwitch().setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationStatusChangedEvent event) {
        Timber.d("LocationStatusChangedEvent: %b", event.isLocationEnabled);
        locationOn = event.isLocationEnabled;
        refreshState();
        // Once location comes on, a fix is requested right away without waiting for a button
        // press.
        if (locationOn)
            LocationGetter.requestLocation(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        Timber.d("LocationEvent: %s", event.location);
        // The provider state is read again rather than assumed, since a location result does not
        // itself report whether the provider is enabled.
        locationOn = LocationGetter.isLocationProviderEnabled();
        locationPending = false;
        refreshState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TurningLocationCanceledEvent event) {
        Timber.d("TurningLocationCanceledEven", new Object[0]);
        locationOn = LocationGetter.isLocationProviderEnabled();
        locationPending = false;
        refreshState();
    }

    /**
     * Sticky, so a value posted by the adapter before this view registered still arrives on
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NeighborsInRoomChangeEvent event) {
        Timber.d("NeighborsInRoomChangeEvent", new Object[0]);
        neighborsInRoom = event.areThey;
        refreshState();
    }

    /**
     * For example, with the switch on and location off, only the GPS button shows. With the switch
     * on, location on and no neighbors, only the no-neighbors hint shows. With the switch off,
     * both are hidden.
     */
    private void refreshState() {
        boolean pushAllowed = binding.showNeighborsSwitch.getSwitch().isChecked();
        boolean needsToTurnGpsOn = pushAllowed && !locationOn;
        binding.turnGpsButton.setVisibility(needsToTurnGpsOn ? View.VISIBLE : View.GONE);
        binding.noNeighborsInfo.setVisibility(pushAllowed && !neighborsInRoom && !needsToTurnGpsOn ? View.VISIBLE : View.GONE);
        binding.turnGpsHeader.setText(locationPending ? R.string.popup_room_turn_gps_pending : R.string.popup_room_turn_gps_header);
        binding.turnGpsIcon.setVisibility(locationPending ? View.GONE : View.VISIBLE);
        binding.turnGpsProgress.setVisibility(locationPending ? View.VISIBLE : View.GONE);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch off clears the stored flag, tells the user rows to drop their
        // highlight and sends a null location. The argument-less subscribe() starts that call and
        // ignores its result.
        if (!isChecked) {
            MultiProcessAppPreferences.setServerNotified(false);
            EventBus.getDefault().post(new ShowNeighborsEvent(false));
            CzateriaContentProvider.getInstance().updateUserLocation(null).subscribe();
            setHighlighted(false);
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.GEO_SWITCH_TURN_OFF);
            return;
        }

        if (!PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Reverting the switch fires this listener again with false, so the turn-off path runs
            // before the permission request is posted below.
            this.binding.showNeighborsSwitch.getSwitch().setChecked(false);
            // The extra label separates this first, permission-needed enable path from the
            // already-granted path at the end.
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.GEO_SWITCH_TURN_ON, "pierwszy");
            EventBus.getDefault().post(
                    new RequestAndroidPermissionEvent(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            PERMISSION_REQUEST_CODE,
                            NeighborhoodActionItem::onPermissionGranted,
                            NeighborhoodActionItem::onPermissionDenied,
                            false));
            return;
        }

        // Permission is held, so the choice is persisted and the user rows are told to highlight
        // neighbors.
        MultiProcessAppPreferences.setServerNotified(true);
        EventBus.getDefault().post(new ShowNeighborsEvent(true));
        LocationGetter.requestLocation(false);
        setHighlighted(true);
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.GEO_SWITCH_TURN_ON, "kolejny");
    }
}
