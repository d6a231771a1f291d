/*
 * Click listener for the friends entry: it records the same traffic event as the enemies entry,
 * told apart only by the "znajomi" label, and posts OpenFriendsEvent.
 */
package app.chat.ui;

import android.view.View;

import pl.obsalix.czateria.comp.main.event.OpenFriendsEvent;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class FriendsClickListener implements View.OnClickListener {

    public FriendsClickListener() {}

    @Override public void onClick(View v) {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_FRIENDS_ENEMIES, "znajomi");
        EventBus.getDefault().post(new OpenFriendsEvent());
    }
}
