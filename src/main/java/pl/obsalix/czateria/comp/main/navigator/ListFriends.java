/*
 * Inflates two navigator rows, friends and enemies. Each tap logs a Traffic event under the shared
 * friends/enemies menu id, told apart by its label string. It then posts an open event on EventBus
 * for subscribers to act on.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.event.OpenEnemiesEvent;
import pl.obsalix.czateria.comp.main.event.OpenFriendsEvent;
import pl.obsalix.czateria.databinding.NavigatorListFriendsBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

class ListFriends extends RelativeLayout {

    public ListFriends(Context context) {
        super(context);
        NavigatorListFriendsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.navigator_list_friends, this, true);
        binding.friendsItem.root.setOnClickListener(v -> onFriendsClicked(v));
        binding.enemiesItem.root.setOnClickListener(v -> onEnemiesClicked(v));
    }

    /**
     * The label passed here is the only thing that separates this Traffic event from the one sent
     * for the enemies row.
     */
    private static void onFriendsClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_FRIENDS_ENEMIES, "znajomi");
        EventBus.getDefault().post(new OpenFriendsEvent());
    }

    private static void onEnemiesClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_FRIENDS_ENEMIES, "wrogowie");
        EventBus.getDefault().post(new OpenEnemiesEvent());
    }
}
