/*
 * Drives the privs tab: page views go to the PRIVS page, showPriv opens a priv through
 * openChannel, and bus events manage the pages. A SingleEvent holding a Priv closes that priv, and
 * a ChannelSwitchEvent closes every open priv. PrivOpenedEvent adds a page and allows banners
 * again, while an outgoing PrivClosedEvent removes a page.
 */
package app.ui.tabs;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.events.ChannelListEvent;
import app.events.ChannelSwitchEvent;
import app.events.SingleEvent;

import appevents.OpenAdViewEvent;

import logging.Logger2;

import pl.obsalix.czateria.backend.event.priv.PrivClosedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivOpenedEvent;

public class PrivsFragment extends OpenedChannelsFragment {
    @Override
    public final void sendPageView() {
        TrafficTracker.INSTANCE.trackPageView(TrafficTracker.TrafficPage.PRIVS);
    }

    /**
     * Shown for a priv (FragmentSwitcher), as RoomsFragment.showRoom is for a room.
     */
    public final void showPriv(Priv priv, boolean isNewUi) {
        openChannel(priv, isNewUi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleEvent<?> event) {
        if (event.event instanceof Priv) {
            Logger2.log.debug("LogoutChannelEvent priv: %s", event.event.getName());
            closeChannel(event.event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivClosedEvent event) {
        Logger2.log.debug("PrivClosedEvent: %s", event.getPrivState().getPriv());
        // Incoming close events leave the page in place. Other close events remove it, and when
        // the last page goes a ChannelListEvent(12) is posted.
        if (!event.isIncoming) {
            super.removeChannel(event.getPrivState().getPriv());
            if (pagerAdapter.channels.size() > 0)
                return;

            EventBus.getDefault().post(new ChannelListEvent(12));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivOpenedEvent event) {
        Logger2.log.debug("PrivOpenedEvent: %s", event.getPrivState().getPriv());
        addChannel(event.getPrivState().getPriv());

        EventBus.getDefault().post(new OpenAdViewEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelSwitchEvent event) {
        // pagerAdapter is null after onDestroy. A copy of the list is iterated, so changes to the
        // adapter's list while privs close do not disturb the loop.
        if (pagerAdapter != null) {
            for (BaseRoom channel : new ArrayList<>(pagerAdapter.channels)) {
                closeChannel(channel);
            }
        }
    }
}
