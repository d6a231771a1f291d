/*
 * Invites the user to turn on location for the neighbors board. Opening logs a view event, and
 * each button and the X log an action value. Turning location on posts a
 * RequestAndroidPermissionEvent whose granted callback announces the grant and requests a
 * location. Whenever the view is destroyed, the stored neighbors board entries are replaced by a
 * new one.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.objectbox.NeighborsBoard;
import pl.obsalix.czateria.comp.main.event.RequestAndroidPermissionEvent;
import pl.obsalix.czateria.comp.main.event.location.LocationPermissionsHasBeenGrantedEvent;
import pl.obsalix.czateria.databinding.DialogFragmentNeighborsBinding;
import pl.obsalix.czateria.util.location.LocationGetter;
import pl.obsalix.czateria.util.traffic.Traffic;

public class NeighborsFragment extends BaseChildDialogFragment {

    public NeighborsFragment() {
        super(R.string.dialog_neighbors_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation, so a recreated fragment does not log another view.
        if (savedInstanceState == null) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.GEO_BOARD_VIEW);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentNeighborsBinding b = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_neighbors,
                container, false);

        b.btnTurnOn.setOnClickListener(this::onAllowLocationClicked);
        b.btnMaybeLater.setOnClickListener(this::onLaterClicked);

        return b.getRoot();
    }

    //region Button callbacks

    // - turn on location
    private void onAllowLocationClicked(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.GEO_BOARD_ACTION, "tak");

        // The callbacks are static method references and hold no reference to this fragment, which
        // is dismissed right away and may be gone when the permission result arrives.
        EventBus.getDefault().post(new RequestAndroidPermissionEvent(
            "android.permission.ACCESS_FINE_LOCATION", 5032,
            NeighborsFragment::onLocationPermissionGranted,
            NeighborsFragment::onPermissionDenied,
            false));

        dismissParent();
    }

    // - <X>
    @Override
    public final void onClose() {
        // Logs only; the host dismisses the dialog after calling this.
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.GEO_BOARD_ACTION, "x");
    }

    // - maybe later
    private void onLaterClicked(View view) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.GEO_BOARD_ACTION, "pozniej");
        dismissParent();
    }

    //endregion

    //region Permission callbacks

    private static void onLocationPermissionGranted() {
        EventBus.getDefault().post(new LocationPermissionsHasBeenGrantedEvent());
        LocationGetter.requestLocation(false);
    }

    @SuppressWarnings("EmptyMethod")
    private static void onPermissionDenied() {
        // Nothing to do when the permission is denied
    }

    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replace the stored neighbors board entry
        CzateriaContentProvider provider = CzateriaContentProvider.getInstance();

        final long DAYS_30_MILLIS =  Constants.thirtyDaysMs;
        Utils.now();
        // This runs on every view destruction, however the dialog was closed, recreation included.
        // removeAll before put leaves a single NeighborsBoard entry, built from the thirty-days
        // constant.
        provider.objectBoxs.neighborsBoardBox.removeAll();

        NeighborsBoard obj = new NeighborsBoard(DAYS_30_MILLIS);
        provider.objectBoxs.neighborsBoardBox.put(obj);
    }
}
