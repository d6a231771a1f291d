/*
 * Stateless click listener that posts a Route to ChangeAvatarFragment within MainActivity on the
 * default EventBus; ProfileMyFragment attaches it to the avatar view.
 */
package app.settings;

import android.view.View;

import app.nav.Route;
import pl.obsalix.czateria.comp.dialog.fragment.changeavatar.ChangeAvatarFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import org.greenrobot.eventbus.EventBus;

public final class ChangeAvatarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new Route(ChangeAvatarFragment.class, MainActivity.class));
    }
}
