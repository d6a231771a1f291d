/*
 * Handles the click that reports another user's bad behaviour from their profile. A blocked user
 * only gets a toast. Otherwise the handler picks a room name for the report, records a tracking
 * event, and posts a Route on the default EventBus asking MainActivity to show
 * SendBadBehaviourDialog with the reported user's details. The room choice depends on where the
 * profile was opened from, the open priv state, and whether the profile and the session are
 * registered.
 */
package profile.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import app.dialog.SendBadBehaviourDialog;

import app.nav.Route;

import app.ui.util.PolishText;

import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class BadBehaviourClickListener implements View.OnClickListener {
    public final Profile profile;
    public final boolean isBlocked;
    public final OpenProfileEvent.CLICKED_CONTEXT clickSource;

    public BadBehaviourClickListener(final Profile profile, final boolean isBlocked,
                        final OpenProfileEvent.CLICKED_CONTEXT clickSource
    ) {
        this.profile = profile;
        this.isBlocked = isBlocked;
        this.clickSource = clickSource;
    }

    @Override
    public final void onClick(View view) {
        // When isBlocked is true, nothing is reported or tracked; the toast is the only effect.
        if (isBlocked) {
            Toast.makeText(profile.getContext(),
                    R.string.dialog_send_bad_behaviour_blocked,
                    Toast.LENGTH_LONG).show();
        } else {
            // getPrivState may return null when no priv with this nickname is open; that case falls
            // through below.
            final PrivState privState = profile.backendService.getOpenedPrivsState().getPrivState(profile.nickname);

            final String roomSlug;
            // Profiles opened from a room message or from the users list use the name from
            // profile.userType. Any other source falls back, in order, to the priv's abuse room
            // and then to profile.roomName.
            if (clickSource.equals(OpenProfileEvent.CLICKED_CONTEXT.MESSAGE_IN_ROOM) || clickSource.equals(OpenProfileEvent.CLICKED_CONTEXT.USERS_LIST)) {
                roomSlug = profile.userType.getName();
            } else if (privState != null && privState.getRoomForAbuses() != null) {
                roomSlug = privState.getRoomForAbuses().getName();
            } else if (profile.registered) {
                AppUtils.checkMainThread();
                if (SessionManager.instance.isRegistered()) {
                    final String roomNameForSlug = profile.roomName;
                    roomSlug = roomNameForSlug != null ? roomNameForSlug : "brak_pokoju";
                } else {
                    roomSlug = "brak_pokoju";
                }
            } else {
                roomSlug = "brak_pokoju";
            }
            HashMap<String, String> customVars = new HashMap<>();
            AppUtils.checkMainThread();
            // The tracking variable records whether the reporting user has a registered session.
            // The event gets the room after PolishText.toSlug, while the dialog receives the
            // unconverted roomSlug.
            customVars.put("kto", SessionManager.instance.isRegistered() ? "mam_nick" : "gosc");
            TrafficTracker.INSTANCE.trackEventWithVars(customVars, TrafficTracker.TrafficEvent.PROFILE_OTHER_CLICK_BAD_BEHAVIOUR, PolishText.toSlug(roomSlug));

            final EventBus eventBus = EventBus.getDefault();
            final Bundle dialogArgs = new Bundle();
            dialogArgs.putString("username", profile.nickname);
            dialogArgs.putString("roomName", roomSlug);
            dialogArgs.putString("reportedUserAvatarId", profile.profileData.avatarId);
            dialogArgs.putBoolean("isReportedUserRegistered", profile.profileData.isRegistered);
            // The enum ordinal is stored, so reordering the CLICKED_CONTEXT constants changes what
            // the dialog reads back.
            dialogArgs.putInt("clickedContext", clickSource.ordinal());
            eventBus.post(new Route(
                    SendBadBehaviourDialog.class,
                    MainActivity.class,
                    dialogArgs
            ));
        }
    }
}
