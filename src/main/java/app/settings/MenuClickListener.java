/*
 * Click listener whose action code picks the target's type. Code 0 tracks a nick-colour change
 * from the own profile and routes to ChangeNickColorFragment in MainActivity. Code 1 calls
 * notifyParent on a QuestionnaireDialog. Any other code starts a location fetch for a
 * NeighborhoodActionView. The target must match the code, or the cast fails on click.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import app.chat.users.NeighborhoodActionView;
import app.dialog.QuestionnaireDialog;
import app.location.LocationUtils;
import app.nav.Route;
import pl.obsalix.czateria.comp.dialog.fragment.changenickcolor.ChangeNickColorFragment;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MenuClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ProfileMyFragment profileMyFragment = (ProfileMyFragment) obj;
                profileMyFragment.getClass();
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_MY_PROFILE_CHANGE, "kolor_nicka");
                EventBus.getDefault().post(new Route(ChangeNickColorFragment.class, MainActivity.class));
                return;
            case 1:
                ((QuestionnaireDialog) obj).notifyParent();
                return;
            default:
                NeighborhoodActionView neighborhoodActionView = (NeighborhoodActionView) obj;
                // While a fetch is pending, further taps only show a short toast (duration 0).
                // fetchLocation is not called again until something else clears locationPending.
                if (neighborhoodActionView.locationPending) {
                    Toast.makeText(CzateriaApplication.instance, "Ustalanie lokalizacji. Daj nam chwilkę", 0).show();
                    return;
                }
                LocationUtils.fetchLocation(true);
                // The flag is set before refreshViews so the redraw already reflects the pending
                // state.
                neighborhoodActionView.locationPending = true;
                neighborhoodActionView.refreshViews();
                return;
        }
    }
}
