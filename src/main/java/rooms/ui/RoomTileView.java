/*
 * A grid tile that shows one room and wires its three click targets. Binding is deferred: setRoom
 * only binds once the sticky RoomsDataEvent has supplied the rooms catalog, and otherwise parks
 * the room in pendingRoom for the event handler to bind later. The tile is registered on EventBus
 * only while attached. Because detaching clears roomsData, a reattached tile waits again for the
 * sticky event, which EventBus delivers on registration. RoomUpdateEvent and
 * ActiveCredentialsUpdateEvent rebind the tile or toggle its star.
 */
package rooms.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.RoomItemBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import compat.ContextColors;

import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomUpdateEvent;
import app.result.RoomsDataEvent;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import app.settings2.Settings2;

import app.ui.util.PolishText;

public final class RoomTileView extends RelativeLayout {
    public final RoomItemBinding binding;
    /**
     * Read once from the high-contrast setting; it selects the star's non-favorite color and is
     * passed to the binding as its selected flag.
     */
    public final boolean darkTheme;
    public final boolean showStar;
    public RoomsCatalog roomsData;
    public Room pendingRoom;

    public final RoomListType source;
    public String roomCategory;

    public RoomTileView(Context context, int itemWidth, int itemHeight, boolean showStar, RoomListType source) {
        super(context);

        darkTheme = Settings2.isHighContrast();

        this.showStar = showStar;

        this.source = source;

        // Inflated with attach set to true, so the layout becomes this view's child and the root's
        // layout params are generated by this RelativeLayout.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from((getContext())),
                R.layout.channels_group_item,
                RoomTileView.this,
                true
        );
        binding.setSelected(darkTheme);

        // set size
        ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        binding.getRoot().setLayoutParams(lp);
    }

    public static boolean isFavoriteEnabled() {
        AppUtils.checkMainThread();
        // Favorites are offered only to a registered session whose app state has credentials;
        // otherwise the star is hidden.
        if (SessionManager.instance.isRegistered()) {
            AppUtils.checkMainThread();
            SessionManager sessionManager = SessionManager.instance;
            AppUtils.checkMainThread();
            return sessionManager.appState.state.hasCredentials();
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        roomsData = null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomsDataEvent event) {
        roomsData = (RoomsCatalog) event.data;
        // A room requested before the catalog arrived is bound now.
        if (pendingRoom != null) {
            setRoom(pendingRoom);
        }
    }

    // called in RoomsAdapter; waits for the rooms data before binding
    public void setRoom(final Room room) {
        if (roomsData == null) {
            pendingRoom = room;
            return;
        }

        pendingRoom = null;

        binding.setRoom(room);

        // Favorite state comes from the catalog's favouriteRoomSet and drives both the star color
        // and whether the star listener adds or removes.
        boolean favorite = roomsData.favouriteRoomSet.contains(room);

        binding.nameView.setVisibility(showStar ? View.VISIBLE : View.GONE);
        binding.nameView.setOnClickListener(new ActionClickListener(this, room, 0));

        int colorO = darkTheme ? R.color.colorBlackCapsLabel : R.color.colorOrdinaryRoomStar;
        binding.iconView.setColorFilter(ContextColors.getColor(getContext(), favorite ? R.color.colorFavoriteRoomStar : colorO));
        binding.iconView.setVisibility(isFavoriteEnabled() ? View.VISIBLE : View.GONE);
        binding.iconView.setOnClickListener(new FavoriteClickListener(this, room, favorite));
        binding.getRoot().setOnClickListener(new RoomClickListener(this, room));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomUpdateEvent event) {
        // Every attached tile receives the event, but only the tile showing this room rebinds,
        // which recreates its listeners with the new favorite flag.
        if (!event.room.equals(binding.room)) {
            return;
        }
        setRoom(event.room);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveCredentialsUpdateEvent event) {
        binding.iconView.setVisibility(isFavoriteEnabled() ? View.VISIBLE : View.GONE);
    }

    public enum RoomListType {
        FAVORITE_ROOMS("fav"),
        OTHER_PROFILE("prf"),
        ALL_ROOMS("all"),
        OPENED_ROOMS("opn"),
        CHANNEL_GROUP_FRAGMENT("rms");
        private String trafficId;

        RoomListType(String s) {
            trafficId = s;
        }

        public String getTrafficId() {
            return trafficId;
        }
    }

    public String getCategoryName(Room room) {
        // Requires roomsData to be set and the room to be mapped to a group, because the group's
        // display name is read even when roomCategory overrides it. Either name is slugged to 3
        // characters.
        RoomsGroup roomsGroup = (RoomsGroup) roomsData.roomGroups.get(room);
        Logger.instance.warn("getCategoryName room = " + room + ", rg = " + roomsGroup, new Object[0]);
        String defaultGroupName = PolishText.toSlugTruncated(3, roomsGroup.displayName);
        return roomCategory != null ? PolishText.toSlugTruncated(3, roomCategory) : defaultGroupName;
    }

}
