/*
 * Room side of the channel pager. A close request for the last room becomes a confirmation dialog
 * while privs are active; otherwise it becomes a LogoutChannelEvent, which closes the room through
 * session state. Room opened and closed events add and remove pages. Removing the final room posts
 * LogoutLastRoomEvent, which the priv fragment answers by closing all privs.
 */
package pl.obsalix.czateria.comp.main.fragment;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.BaseActivity;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.event.room.RoomClosedEvent;
import pl.obsalix.czateria.backend.event.room.RoomOpenedEvent;
import pl.obsalix.czateria.comp.dialog.fragment.ConfirmLastRoomCloseFragment;
import pl.obsalix.czateria.comp.main.event.channel.LogoutChannelEvent;
import pl.obsalix.czateria.comp.main.event.channel.LogoutLastRoomEvent;
import pl.obsalix.czateria.comp.main.event.channel.PreLogoutChannelEvent;
import pl.obsalix.czateria.comp.main.event.channel.ShowAdOnRoomSwipeEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class OpenedRoomsCoreFragment
        extends OpenedChannelsCoreFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PreLogoutChannelEvent<Room> event) {
        // Because of type erasure the bus delivers events for any channel type, so non-room
        // channels are dropped here.
        if (!(((PreLogoutChannelEvent<?>) event).channel instanceof Room)) {
            return;
        }
        Timber.d("PreLogoutChannelEvent room: %s",
                 event.channel.getName());
        // Example: with one room left and at least one active priv, the dialog opens with the room
        // under "room". With no active priv, or with two rooms open, the logout is posted at once.
        final boolean shouldShowDialog = pagerAdapter.getCount() == 1;
        if (shouldShowDialog) {
            final boolean isAnyPrivOpen = !sessionState.getOpenedPrivs()
                    .getActivePrivs()
                    .isEmpty();

            final Bundle arguments = new Bundle();
            arguments.putParcelable("room", event.channel);
            EventBus.getDefault()
                    .post(isAnyPrivOpen ? new ShowDialogFragmentEvent(ConfirmLastRoomCloseFragment.class,
                                                                     ((BaseActivity) getActivity()).getClass(),
                                                                     arguments)
                                       : new LogoutChannelEvent<>(event.channel));

        } else {
            EventBus.getDefault()
                    .post(new LogoutChannelEvent<>(event.channel));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutChannelEvent<?> event) {
        if (event.channel instanceof Room) {
            Timber.d(
                    "ToolbarFragment, LogoutChannelEvent room: %s",
                    event.channel.getName());
            closeChannel(event.channel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomOpenedEvent event) {
        Timber.d("RoomOpenedEvent: %s",
                 event.room);
        addChannel(event.room);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomClosedEvent event) {
        Timber.d("RoomClosedEvent: %s",
                 event.room);
        removeChannel(event.room);
    }

    @Override
    protected final void removeChannel(Channel channel) {
        super.removeChannel(channel);
        Timber.d("ToolbarFragment, removeChannel");
        // Announces that no room pages remain.
        if (!hasOpenedChannels()) {
            Timber.d("ToolbarFragment, post LogoutLastRoomEvent");
            EventBus.getDefault()
                    .post(new LogoutLastRoomEvent());
        }
    }

    @Override
    public final void onPageSwiped() {
        // Keeps the base swipe handling and also asks for a swipe-triggered ad.
        super.onPageSwiped();
        EventBus.getDefault()
                .post(new ShowAdOnRoomSwipeEvent());
    }

    @Override
    public final void sendPageView() {
        Traffic.INSTANCE.sendScreen(Traffic.SCREEN.ROOMS);
    }
}
