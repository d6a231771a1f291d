/*
 * One own-profile button serves two flows. The registered flag of the ProfileState captured at
 * construction is read at click time. Registered users are routed to ChangePasswordDialogFragment
 * and others to RegisterNickDialog, each with its own traffic event. The route names the runtime
 * class of the fragment's activity, which must be a BaseActivity.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.ChangePasswordDialogFragment;
import app.dialog.RegisterNickDialog;
import app.host.BaseActivity;
import app.nav.Route;
import app.profile.ProfileState;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class ProfileChangeClickListener implements View.OnClickListener {
    public final ProfileMyFragment profileFragment;
    public final ProfileState profileState;

    public ProfileChangeClickListener(ProfileMyFragment fragment, ProfileState state) {
        this.profileFragment = fragment;
        this.profileState = state;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.profileFragment;
        ProfileState state = this.profileState;
        if (state.registered) {
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_MY_PROFILE_CHANGE, "haslo");
        } else {
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_START_FROM_SETTINGS);
        }
        EventBus.getDefault().post(new Route(state.registered ? ChangePasswordDialogFragment.class : RegisterNickDialog.class, ((BaseActivity) fragment.getActivity()).getClass()));
    }
}
