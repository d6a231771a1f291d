package app.settings;

import android.view.View;

import app.events.ScreenEvent;
import app.host.Screens;

/**
 * Posts a ScreenEvent for Screens.RULES through zj.b_2.b() and keeps no state.
 */
public final class RulesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        zj.b_2.b().g(new ScreenEvent(Screens.RULES));
    }
}
