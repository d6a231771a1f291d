/*
 * Builds the navigator as a RecyclerView whose rows are whole panels, one per VIEWS constant, kept
 * in a SortedList ordered by enum ordinal. The constructor seeds the list from the current
 * credentials state. EventBus handlers then add or remove panels as credentials, friends, logout
 * and room-group events arrive. Each change goes through addView or removeView, and SortedList
 * forwards it to the adapter. onCreateViewHolder turns the ordinal used as view type back into the
 * matching panel view.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import app.result.RoomsDataEvent;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import session.ServiceSessionStateEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyReadyEvent;
import pl.obsalix.czateria.backend.event.friendenemy.NewFriendEnemyEvent;
import app.events.LogoutEvent;
import pl.obsalix.czateria.comp.main.event.channel.LogoutLastRoomEvent;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import timber.log.Timber;

/**
 * Wrapper for navigator list.
 */
public class NavigatorRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Ordering by ordinal makes the on-screen order follow the enum declaration order (avatar,
     * friends, favourite rooms, category rooms, extra), whatever order the panels were added in.
     */
    private static final class ViewComparator implements Comparator<VIEWS> {

        @Override
        public int compare(final VIEWS o1,
                           final VIEWS o2) {
            return Integer.compare(o1.ordinal(),
                                   o2.ordinal());
        }
    }

    /**
     * SortedListAdapterCallback passes SortedList inserts, removals and moves on to the adapter's
     * notifyItem calls, so each list change updates the RecyclerView.
     */
    private final class ViewsListCallback extends SortedListAdapterCallback {

        private final Comparator<VIEWS> comparator;

        @Override
        public int compare(final Object item1,
                           final Object item2) {
            return comparator.compare((VIEWS) item1,
                                      (VIEWS) item2);
        }

        @Override
        public final boolean areContentsTheSame(final Object item1,
                               final Object item2) {
            return ((VIEWS) item1).equals((VIEWS) item2);
        }

        /**
         * Identity and contents both use enum equality. Adding a value that is already present
         * therefore matches the existing entry, and SortedList updates it in place instead of
         * inserting a second copy, so each panel appears at most once.
         */
        @Override
        public final boolean areItemsTheSame(final Object item1,
                               final Object item2) {
            return ((VIEWS) item1).equals((VIEWS) item2);
        }

        ViewsListCallback(@NonNull RecyclerView.Adapter adapter,
                          final Comparator<VIEWS> comparator) {
            super(adapter);
            this.comparator = comparator;
        }
    }

    /**
     * A constant's ordinal is at once its sort key, its view type and its stable id, so reordering
     * the constants changes all three.
     */
    enum VIEWS {
        VIEW_AVATAR,
        VIEW_FRIENDS,
        VIEW_FAV_ROOMS,
        VIEW_CAT_ROOMS,
        VIEW_EXTRA
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(RelativeLayout itemView) {
            super(itemView);
        }
    }

    /**
     * Used only to construct the panel views in onCreateViewHolder.
     */
    private final Context context;

    private final SortedList<VIEWS> viewList;

    private boolean avatarVisible;

    public NavigatorRecyclerAdapter(Context context) {
        this.context = context;

        final Class<VIEWS> views = VIEWS.class;

        final ViewComparator comparator = new ViewComparator();

        viewList = new SortedList<>(views,
                                    new ViewsListCallback(this,
                                                          comparator));

        // The friends panel is not added here; only the friends and session events add it later.
        avatarVisible = SessionManager.instance.appState.state.hasCredentials();

        if (avatarVisible) {
            viewList.add(VIEWS.VIEW_AVATAR);
        }

        viewList.add(VIEWS.VIEW_FAV_ROOMS);
        viewList.add(VIEWS.VIEW_CAT_ROOMS);
        viewList.add(VIEWS.VIEW_EXTRA);

        // Stable ids are usable because each enum value appears at most once, so no two items
        // share an ordinal.
        setHasStableIds(true);

        // Registering delivers the latest sticky ActiveCredentialsUpdateEvent,
        // ServiceSessionStateEvent and RoomsDataEvent, so the seeded list can change right after
        // construction. This call must therefore come after viewList is built.
        EventBus.getDefault().register(this);
    }

    @Override
    public long getItemId(int position) {
        // With the list [AVATAR, FAV_ROOMS, CAT_ROOMS, EXTRA], position 1 is FAV_ROOMS, which
        // gives id 2.
        return viewList.get(position).ordinal();
    }

    @Override
    public int getItemViewType(int position) {
        return viewList.get(position).ordinal();
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
    }

    // update if any changes

    @Subscribe(threadMode = ThreadMode.MAIN,
               sticky = true)
    public void onMessageEvent(final ActiveCredentialsUpdateEvent event) {

        Timber.d("ActiveCredentialsUpdateEvent: %s",
                 SessionManager.instance.appState.state);

        // This handler can only add the avatar; the avatar is taken out by the LogoutEvent
        // handler.
        avatarVisible = SessionManager.instance.appState.state.hasCredentials();

        adjustViewBasedOnCredentials();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyReadyEvent event) {

        Timber.d("FriendEnemyReadyEvent");

        // If the friends panel is already shown, this leaves a single entry.
        addView(VIEWS.VIEW_FRIENDS);

        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NewFriendEnemyEvent event) {

        Timber.d("NewFriendEnemyEvent");

        addView(VIEWS.VIEW_FRIENDS);

        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LogoutEvent event) {

        Timber.d("LogoutEvent, %d, %d",
                 viewList.size(),
                 VIEWS.values().length);

        // Taking [AVATAR, FRIENDS, FAV_ROOMS, CAT_ROOMS, EXTRA] down to [FAV_ROOMS, CAT_ROOMS,
        // EXTRA]; removing a value that is not present changes nothing.
        removeView(VIEWS.VIEW_AVATAR);

        removeView(VIEWS.VIEW_FRIENDS);

        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LogoutLastRoomEvent event) {

        Timber.d("LogoutLastRoomEvent");

        // Only the friends panel is dropped; the avatar stays.
        removeView(VIEWS.VIEW_FRIENDS);

        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RoomsGroupsListUpdateEvent event) {

        Timber.d("RoomsGroupsListUpdateEvent: %s",
                 event.groups);

        // The favourites panel follows the presence of the FAVOURITES group: it is added when the
        // group is there and removed when it is gone.
        if (event.groups.contains(RoomsGroup.FAVOURITES)) {
            addView(VIEWS.VIEW_FAV_ROOMS);
        } else {
            removeView(VIEWS.VIEW_FAV_ROOMS);
        }

        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN,
               sticky = true)
    public void onMessageEvent(final ServiceSessionStateEvent event) {

        Timber.d("ServiceSessionStateEvent");

        // event.service must be a ChatServiceBase. An empty friends list adds nothing and also
        // does not remove a friends panel already shown.
        if (!((ChatServiceBase) event.service).getFriendsEnemiesState().getFriends().isEmpty()) {
            addView(VIEWS.VIEW_FRIENDS);
        }

        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN,
               sticky = true)
    public void onRoomsData(final RoomsDataEvent event) {

        Timber.d("RoomsDataEvent");

        // The sticky payload is expected to be RoomsCatalog. Any other type fails on this cast.
        final RoomsCatalog roomsData = (RoomsCatalog) event.data;

        // Applies the same FAVOURITES rule as the groups update, using the sticky catalogue so the
        // panel is correct as soon as the adapter registers.
        if (roomsData.getGroups().contains(RoomsGroup.FAVOURITES)) {
            addView(VIEWS.VIEW_FAV_ROOMS);
        } else {
            removeView(VIEWS.VIEW_FAV_ROOMS);
        }

        notifyDataSetChanged();
    }

    // adding remove views

    private void addView(VIEWS view) {

        // SortedList inserts at the position the comparator gives, and the callback notifies that
        // insert.
        viewList.add(view);

        Timber.d("add view: %s",
                 view.name());
    }

    private void removeView(VIEWS view) {

        // SortedList.remove returns false and leaves the list unchanged when the value is absent.
        viewList.remove(view);

        Timber.d("remove view: %s",
                 view.name());
    }

    // adjust views based on credentials

    private void adjustViewBasedOnCredentials() {

        Timber.d("adjustViewBasedOnCredentials");

        if (avatarVisible) {
            addView(VIEWS.VIEW_AVATAR);
            notifyDataSetChanged();
        }
    }

    // view holder

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        Timber.d("onCreateViewHolder: %d",
                 viewType);

        // Each branch matches one VIEWS ordinal, so a new constant needs its own branch here.
        // Panels are built from the context alone, which is why onBindViewHolder has nothing to
        // bind.
        if (viewType == VIEWS.VIEW_AVATAR.ordinal()) {
            final ListAvatar listAvatar = new ListAvatar(context);
            return new ViewHolder(listAvatar);
        } else if (viewType == VIEWS.VIEW_FRIENDS.ordinal()) {
            final ListFriends listFriends = new ListFriends(context);
            return new ViewHolder(listFriends);
        } else if (viewType == VIEWS.VIEW_FAV_ROOMS.ordinal()) {
            final ListFavRooms listFavRooms = new ListFavRooms(context);
            return new ViewHolder(listFavRooms);
        } else if (viewType == VIEWS.VIEW_CAT_ROOMS.ordinal()) {
            final ListCatRooms listCatRooms = new ListCatRooms(context);
            return new ViewHolder(listCatRooms);
        } else if (viewType == VIEWS.VIEW_EXTRA.ordinal()) {
            final ListShowMore listShowMore = new ListShowMore(context);
            return new ViewHolder(listShowMore);
        }

        return null;
    }
}
