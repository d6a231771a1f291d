/*
 * Feeds a RecyclerView with friend or enemy users. The owning fragment fills the public items list
 * and sets showFriends. onCreateViewHolder builds a FriendOrEnemyView row set up for the tab and
 * the contrast setting, and onBindViewHolder hands the user at each position to that row. Item ids
 * come from the users themselves, so the adapter reports stable ids.
 */
package app.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.AvatarBinding2;
import logging.Logger2;
import app.settings2.Settings2;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

public final class FriendEnemyAdapter extends RecyclerView.Adapter {
    public final Context context;
    public boolean showFriends;
    /**
     * Raw list of FriendsEnemiesState.UserData. The fragment edits it in place and then calls the
     * matching notify method, so its order is the on-screen order.
     */
    public final ArrayList items = new ArrayList();

    public FriendEnemyAdapter(final Context context) {
        this.context = context;
        // Stable ids let RecyclerView keep rows matched to users by getId across full refreshes.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(final int n) {
        return ((FriendsEnemiesState.UserData) this.items.get(n)).getId();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        ViewHolder viewHolder;
        FriendsEnemiesState.UserData user;
        viewHolder = (ViewHolder) holder;
        final Object[] array;
        array = new Object[]{this.items.get(n)};
        Logger2.LogWriter log;
        log = Logger2.log;
        log.debug("onBindViewHolder: %s", array);
        user = (FriendsEnemiesState.UserData) this.items.get(n);
        log.debug("bindItem: %s", user);
        viewHolder.itemView.setFriendOrEnemy(user);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The tab flag is read once for each created row, so rows built before showFriends changes
        // keep the value they were built with.
        final boolean showFriends = this.showFriends;
        Context context ;
        context = this.context;
        final FriendOrEnemyView friendOrEnemyView = new FriendOrEnemyView(context);
        friendOrEnemyView.isFriendsTab = showFriends;
        friendOrEnemyView.binding = (AvatarBinding2) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(friendOrEnemyView.getContext()), R.layout.friend_enemy_item, friendOrEnemyView, true);
        // The high-contrast setting is copied into the view, where it picks the chat icon, and is
        // also passed to the binding.
        final boolean highContrast = Settings2.isHighContrast();
        friendOrEnemyView.contrastMode = highContrast;
        friendOrEnemyView.binding.setOnline(highContrast);
        Logger2.log.debug("onCreateViewHolder", new Object[0]);
        return new ViewHolder(friendOrEnemyView);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final FriendOrEnemyView itemView;

        public ViewHolder(final FriendOrEnemyView itemView) {
            super((View) itemView);
            this.itemView = itemView;
        }
    }
}
