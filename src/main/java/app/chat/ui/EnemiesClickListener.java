/*
 * Click listener for the enemies entry: it records a MENU_CLICK_FRIENDS_ENEMIES traffic event
 * labelled "wrogowie" and posts OpenEnemiesEvent for subscribers to act on.
 */
package app.chat.ui;

import android.view.View;

import pl.obsalix.czateria.comp.main.event.OpenEnemiesEvent;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class EnemiesClickListener implements View.OnClickListener {

    public EnemiesClickListener() {}

    @Override public void onClick(View v) {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_FRIENDS_ENEMIES, "wrogowie");
        EventBus.getDefault().post(new OpenEnemiesEvent());
    }
}
