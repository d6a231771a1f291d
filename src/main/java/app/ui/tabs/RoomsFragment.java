/*
 * Drives the rooms tab: page views go to the ROOMS page, and bus events open and close rooms.
 * Closing takes two steps. A SingleEventWrapper<Room> asks to close a room; its handler either
 * routes to ConfirmLastRoomCloseDialogFragment or posts a SingleEvent<Room>, whose handler calls
 * closeChannel. The page itself goes only when RoomClosedEvent arrives, and RoomOpenedEvent adds
 * one.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.os.Parcelable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.dialog.ConfirmLastRoomCloseDialogFragment;
import app.events.ChannelSwitchEvent;
import app.events.LogoutAllEvent;
import app.events.SingleEvent;
import app.events.SingleEventWrapper;
import app.host.BaseActivity;
import app.nav.Route;

import logging.Logger2;

import pl.obsalix.czateria.backend.event.room.RoomClosedEvent;
import pl.obsalix.czateria.backend.event.room.RoomOpenedEvent;

public class RoomsFragment extends OpenedChannelsFragment {
    @Override
    public final void sendPageView() {
        TrafficTracker.INSTANCE.trackPageView(TrafficTracker.TrafficPage.ROOMS);
    }

    /**
     * Shown for a room (FragmentSwitcher): the room is opened or brought forward. A tab that has
     * just become visible has sent its page view already, so the page selection sends none.
     */
    public final void showRoom(Room room, boolean isNewUi) {
        openChannel(room, isNewUi);
    }

    /**
     * Only the rooms tab posts LogoutAllEvent; the base version does nothing.
     */
    @Override
    public final void postLogoutAll() {
        EventBus.getDefault().post(new LogoutAllEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomClosedEvent event) {
        Logger2.log.debug("RoomClosedEvent: %s", event.room);
        // removeChannel keeps the page of a reconnecting room, in which case the size check below
        // still counts it.
        super.removeChannel(event.room);

        Logger2.log.debug("ToolbarFragment, removeChannel");
        if (pagerAdapter.channels.size() > 0)
            return;

        Logger2.log.debug("ToolbarFragment, post LogoutLastRoomEvent");
        // Posted once no room is left. PrivsFragment handles ChannelSwitchEvent by closing every
        // open priv.
        EventBus.getDefault().post(new ChannelSwitchEvent(12));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomOpenedEvent event) {
        Logger2.log.debug("RoomOpenedEvent get: %s", event.room);
        addChannel(event.room);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleEvent<?> event) {
        if (event.event instanceof Room) {
            Logger2.log.debug("ToolbarFragment, LogoutChannelEvent room: %s", event.event.getName());
            closeChannel(event.event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleEventWrapper<Room> event) {
        Room room = event.event;

        Logger2.log.debug("PreLogoutChannelEvent room: %s", room.getName());

        // closing the last room while privs are open asks the user for confirmation first
        if (pagerAdapter.channels.size() == 1) {
            // For example, one room and two active privs route to the dialog; one room and no
            // active privs posts the SingleEvent at once.
            boolean shouldAskUser = !serviceSession.getOpenedPrivsState().getActivePrivs().isEmpty();

            Bundle args = new Bundle();
            // The room reaches the dialog through the "room" argument, cast to Parcelable.
            args.putParcelable("room", (Parcelable) room);

            EventBus.getDefault().post(shouldAskUser ?
                new Route(
                    ConfirmLastRoomCloseDialogFragment.class,
                    ((BaseActivity) getActivity()).getClass(),
                    args
                ) :
                new SingleEvent<>(room)
            );
        } else {
            // With two or more rooms, the close request goes straight to the SingleEvent handler
            // above.
            EventBus.getDefault().post(new SingleEvent<>(room));
        }
    }
}
