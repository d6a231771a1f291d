package app.settings;

import android.view.View;

import app.events.ScreenEvent;
import app.host.Screens;
import org.greenrobot.eventbus.EventBus;

/**
 * Posts a ScreenEvent for Screens.PRIVACY through EventBus.getDefault() and keeps no state.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ScreenEvent(Screens.PRIVACY));
    }
}
