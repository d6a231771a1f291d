/*
 * A room tile: it shows one Room, opens it on tap, toggles it as a favourite from the star and,
 * where enabled, closes it from a close button. setRoom cannot set up the tile until RoomsData is
 * known, so it parks the room in pendingRoom until the sticky NewRoomsDataEvent arrives. EventBus
 * delivers that event as soon as onAttachedToWindow registers the tile. Clicks post EventBus
 * events and Traffic events tagged with the CLICK_CONTEXT code. A favourite change updates the
 * stored ids and the provider's RoomsData, then posts a RoomUpdateEvent that sends every tile
 * showing that room back through setRoom.
 */
package pl.obsalix.czateria.comp.channelsgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.UserPreferences;
import pl.obsalix.czateria.backend.UserPreferencesManager;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsData;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import pl.obsalix.czateria.backend.event.NewRoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;
import pl.obsalix.czateria.comp.main.event.channel.LoginChannelEvent;
import pl.obsalix.czateria.comp.main.event.channel.PreLogoutChannelEvent;
import pl.obsalix.czateria.databinding.ChannelsGroupItemBinding;
import pl.obsalix.czateria.util.StringUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

/**
 * Tile representing a single room with possibility to favor it.
 */
public class ChannelsGroupItem extends RelativeLayout {

    private final boolean showCloseButton;
    private final CLICK_CONTEXT clickContext;
    private ChannelsGroupItemBinding binding;
    /**
     * Room given to setRoom before RoomsData arrived; cleared once the room is bound.
     */
    private Room pendingRoom;
    private RoomsData roomsData;
    /**
     * Set by ChannelsRecyclerAdapter before each bind; when null, the group title from RoomsData
     * is used for tracking.
     */
    String categoryName;

    /**
     * Place where the tile is shown; its code is sent with the traffic events.
     */
    public enum CLICK_CONTEXT {
        FAVORITE_ROOMS("fav"),
        OTHER_PROFILE("prf"),
        ALL_ROOMS("all"),
        OPENED_ROOMS("opn"),
        CHANNEL_GROUP_FRAGMENT("rms");

        String code;

        CLICK_CONTEXT(String code) {
            this.code = code;
        }
    }

    public ChannelsGroupItem(Context context, int width, int height, boolean showCloseButton, final CLICK_CONTEXT clickContext) {
        super(context);
        this.showCloseButton = showCloseButton;
        this.clickContext = clickContext;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.channels_group_item, this, true);
        // With attachToRoot true the layout is already inside this view; its root's layout params
        // are resized so each tile takes the width and height computed by the adapter.
        ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
        lp.width = width;
        lp.height = height;
        binding.getRoot().setLayoutParams(lp);
    }

    public void setRoom(final Room room) {
        if (roomsData == null) { // We can't configure anything without RoomsData
            pendingRoom = room;
            return;
        }

        pendingRoom = null;
        binding.setRoom(room);

        // Initial values
        final boolean isFavorite = (roomsData.roomSet.contains(room));

        // Close button
        binding.closeView.setVisibility(showCloseButton ? VISIBLE : GONE);
        binding.closeView.setOnClickListener(view -> onCloseClicked(room, view));

        // Favorite star button
        binding.starView.setColorFilter(ContextCompat.getColor(getContext(), isFavorite ? R.color.colorFavoriteRoomStar : R.color.colorOrdinaryRoomStar));
        // The star is shown only to registered users; the sticky ActiveCredentialsUpdateEvent
        // handler keeps this in step when credentials change.
        binding.starView.setVisibility(CzateriaContentProvider.getInstance().isRegistered() ? VISIBLE : GONE);
        // isFavorite was captured when the room was bound and this listener reuses it. So after a
        // toggle the tile must pass through setRoom again, via RoomUpdateEvent, before a second
        // tap acts on the new state.
        binding.starView.setOnClickListener(view -> toggleFavorite(room, isFavorite, view));

        // Main layout
        binding.getRoot().setOnClickListener(view -> onRoomClicked(room, view));
    }

    /**
     * Must run on the main thread, as assertMainThread checks. Both branches keep the same order:
     * tracking event, then the saved favourite id set. Only if that worked do they update the
     * in-memory RoomsData and post the events that refresh tiles, the group list or the favourites
     * page. On failure only a toast is shown.
     */
    private void toggleFavorite(Room room, boolean isFavorite, View view) {
        String categoryName = getCategoryName(room);
        String roomName = getShortRoomName(room);

        if (isFavorite) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.ROOMS_CLICK_ROOM_TILE_UNSTAR, categoryName, roomName, clickContext.code);
            // Remove favorite room
            CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
            Utils.assertMainThread();
            UserPreferencesManager preferencesManager = provider.userPreferencesManager;

            boolean success;
            // Without active preferences nothing changes, neither the saved ids nor RoomsData.
            if (preferencesManager.hasActivePreferences()) {
                UserPreferences preferences = preferencesManager.activePreferences;
                Set<Integer> favoriteIds = preferences.getFavoriteRoomIds();
                favoriteIds.remove(room.getId());
                // The whole remaining id set is serialized back into the single FAVORITE_ROOMS
                // string.
                preferences.putString("FAVORITE_ROOMS", Utils.serializeIds(favoriteIds));
                success = true;
            } else {
                Timber.e(new Exception("activePreferences is null - probably user returned to killed app without internet connection"));
                success = false;
            }

            if (success) {
                RoomsData rD = provider.roomsData;
                // Acts only if the room is still in the list, so nothing is posted when it is
                // already absent.
                if (rD.rooms.contains(room)) {
                    rD.rooms.remove(room);
                    rD.roomSet.remove(room);
                    EventBus.getDefault().post(new RoomUpdateEvent(room));

                    // Removing the last favourite resets the rooms and republishes the group list
                    // instead of refreshing a single page.
                    if (rD.rooms.isEmpty()) {
                        rD.resetRooms();
                        EventBus.getDefault().post(new RoomsGroupsListUpdateEvent(rD.getGroups()));
                    } else {
                        // so that info that this room is removed goes to the proper fragment
                        EventBus.getDefault().post(new RoomsListUpdateEvent(rD.getRoomsInGroup(RoomsGroup.FAVORITES), RoomsGroup.FAVORITES));
                    }
                }
            }

            if (!success) {
                Toast.makeText(getContext(), R.string.favorite_remove_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            // Add favorite room
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.ROOMS_CLICK_ROOM_TILE_STAR, categoryName, roomName, clickContext.code);

            CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
            Utils.assertMainThread();
            UserPreferencesManager preferencesManager = provider.userPreferencesManager;

            boolean success;
            if (preferencesManager.hasActivePreferences()) {
                UserPreferences preferences = preferencesManager.activePreferences;
                Set<Integer> favoriteIds = preferences.getFavoriteRoomIds();
                favoriteIds.add(room.getId());
                preferences.putString("FAVORITE_ROOMS", Utils.serializeIds(favoriteIds));
                success = true;
            } else {
                Timber.e(new Exception("activePreferences is null - probably user returned to killed app without internet connection"));
                success = false;
            }

            if (success) {
                RoomsData rD = provider.roomsData;
                if (!rD.rooms.contains(room)) {
                    rD.rooms.add(room);
                    rD.roomSet.add(room);
                    // Appending breaks name order, so the list is re-sorted before anything is
                    // posted.
                    RoomsData.sortByName(rD.rooms);
                    EventBus.getDefault().post(new RoomUpdateEvent(room));

                    // A size of one means this is the first favourite: the default group is added
                    // and the whole group list is republished, rather than a RoomsListUpdateEvent
                    // for the favourites page.
                    if (rD.rooms.size() == 1) {
                        rD.addDefaultGroup();
                        EventBus.getDefault().post(new RoomsGroupsListUpdateEvent(rD.getGroups()));
                    } else {
                        // so that info that this room is added goes to the proper fragment
                        EventBus.getDefault().post(new RoomsListUpdateEvent(rD.getRoomsInGroup(RoomsGroup.FAVORITES), RoomsGroup.FAVORITES));
                    }
                }
            }

            if (!success) {
                Toast.makeText(getContext(), R.string.favorite_add_error, Toast.LENGTH_SHORT).show();
            }
        }

        binding.setRoom(room);
    }

    private void onRoomClicked(Room room, View view) {
        String categoryName = getCategoryName(room);
        String roomName = getShortRoomName(room);

        Traffic.INSTANCE.sendEvent(Traffic.EVENT.ROOMS_CLICK_ROOM_TILE, categoryName, roomName, clickContext.code);
        Timber.d("clicked %s", room.getName());
        // The tile only posts the request; the subscriber that handles LoginChannelEvent opens the
        // room.
        LoginChannelEvent lce = new LoginChannelEvent(room, false);
        EventBus.getDefault().post(lce);
    }

    private static String getShortRoomName(Room room) {
        return StringUtils.toSlugWithLimit(room.getName(), 16);
    }

    /**
     * The adapter-supplied categoryName takes precedence over the title of the room's group in
     * RoomsData. Either one is slugged and limited to 3 characters.
     */
    private String getCategoryName(Room room) {
        RoomsGroup roomsGroup = roomsData.getGroupOf(room);
        Timber.e("getCategoryName room = " + room + ", rg = " + roomsGroup);

        String rg_cat = StringUtils.toSlugWithLimit(roomsGroup.title, 3);

        if (categoryName != null) {
            return StringUtils.toSlugWithLimit(categoryName, 3);
        } else {
            return rg_cat;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here delivers the sticky NewRoomsDataEvent and ActiveCredentialsUpdateEvent
        // at once, so a pending room is bound as soon as the tile is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // While detached, setRoom only parks the room. The sticky NewRoomsDataEvent sent again on
        // the next attach restores roomsData and binds it.
        roomsData = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomUpdateEvent event) {
        // Matches by Room.equals against the bound room, so every tile showing the toggled room
        // rebinds and picks up the new favourite state.
        if (event.room.equals(binding.getRoom())) {
            setRoom(event.room);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ActiveCredentialsUpdateEvent event) {
        binding.starView.setVisibility(CzateriaContentProvider.getInstance().isRegistered() ? VISIBLE : GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NewRoomsDataEvent event) {
        // A pending room is bound as soon as data exists; a room that is already bound is not
        // redrawn with the new data.
        roomsData = event.data;
        if (pendingRoom != null)
            setRoom(pendingRoom);
    }

    private void onCloseClicked(Room room, View view) {
        Traffic.INSTANCE.sendSimpleEvent(Traffic.EVENT.COMMON_CLICK_OPENED_ROOMS_CLOSE_ROOM);
        // Closing is left to the subscriber that takes PreLogoutChannelEvent.
        EventBus.getDefault().post(new PreLogoutChannelEvent<Room>(room));
    }
}
