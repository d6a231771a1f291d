/*
 * Value callback that does one of two jobs, chosen by kind. Kind 0 treats the value as a page
 * index selected in an OpenedChannelsFragment: it tracks the page view, updates the indicator,
 * makes that page's channel active, and for the privs fragment asks for an ad refresh. Any other
 * kind treats the value as an error Bundle and forwards its cause to the listener of the matching
 * room in a ServiceClient.
 */
package app.ui.tabs;

import android.os.Bundle;

import app.chat.bridge.ServiceClient;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import logging.Logger2;

import app.chat.messages.ChatMessageHelper;

import rooms.RoomListener;

import app.ui.util.IntentExtras;

import org.greenrobot.eventbus.EventBus;

import app.callbacks3.ValueConsumer;

// Handles one of several consumer actions, chosen by kind.
public final class ChannelConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ChannelConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                OpenedChannelsFragment openedChannelsFragment = (OpenedChannelsFragment) this.target;
                int intValue = ((Integer) obj).intValue();
                // dontSendPageView suppresses tracking for a single selection, since it is cleared
                // below whether or not it was set.
                if (!openedChannelsFragment.dontSendPageView) {
                    TrafficTracker trafficTracker = TrafficTracker.INSTANCE;
                    TrafficTracker.startSession();
                    // restoreHandled, set by RoomsDataObserver when the channel count grows, picks
                    // the plain ROOMS or PRIVS page over the swipe variant and is consumed, so the
                    // next selection counts as a swipe.
                    if (openedChannelsFragment.restoreHandled) {
                        trafficTracker.track(openedChannelsFragment instanceof RoomsFragment ? TrafficTracker.TrafficPage.ROOMS : TrafficTracker.TrafficPage.PRIVS);
                        openedChannelsFragment.restoreHandled = false;
                    } else {
                        trafficTracker.track(openedChannelsFragment instanceof RoomsFragment ? TrafficTracker.TrafficPage.ROOMS_SWIPE : TrafficTracker.TrafficPage.PRIVS_SWIPE);
                    }
                }
                openedChannelsFragment.dontSendPageView = false;
                // The same index drives the indicator and the channel lookup, so it must be within
                // the channels list or get throws.
                openedChannelsFragment.binding.indicatorView.setPageSelected(intValue);
                Logger2.DEFAULT.log("new ActiveRC :: onPageSelected", new Object[0]);
                openedChannelsFragment.updateActiveChannelState((BaseRoom) openedChannelsFragment.pagerAdapter.channels.get(intValue));
                // Only PrivsFragment posts the refresh request; both branches then return.
                if (openedChannelsFragment instanceof PrivsFragment) {
                    EventBus.getDefault().post(new pl.obsalix.czateria.comp.main.event.RefreshAdViewOnChannelRequestEvent());
                    return;
                }
                return;
            default:
                ServiceClient serviceClient = (ServiceClient) this.target;
                Bundle bundle = (Bundle) obj;
                Logger2.DEFAULT.log("onUnknownError", new Object[0]);
                // The room id read from the bundle selects the holder.
                int roomId = ChatMessageHelper.getRoomId(bundle);
                ServiceClient.RoomListenerHolder roomListenerHolder = serviceClient.activeRooms.get(roomId);
                // A missing holder or a null listener means the error is silently dropped.
                if (roomListenerHolder != null) {
                    RoomListener roomListener = roomListenerHolder.listener.get();
                    if (roomListener != null) {
                        // The Throwable is read from the "cause" extra.
                        roomListener.onError(IntentExtras.getSerializableCompat(bundle, "cause", Throwable.class));
                    }
                }
                return;
        }
    }
}
