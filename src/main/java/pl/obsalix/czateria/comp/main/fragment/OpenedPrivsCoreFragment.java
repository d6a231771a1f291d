/*
 * Priv side of the channel pager: it adds a page when a priv opens, removes it on a close not
 * flagged incoming, and closes privs on logout events. Emptying the pager posts
 * LogoutLastPrivEvent, and logging out of the last room closes every priv.
 */
package pl.obsalix.czateria.comp.main.fragment;

import android.view.View;

import com.intentsoftware.addapptr.AATKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.event.priv.PrivClosedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivOpenedEvent;
import pl.obsalix.czateria.comp.main.event.OpenAdViewOnChannelRequestEvent;
import pl.obsalix.czateria.comp.main.event.RefreshAdViewOnChannelRequestEvent;
import pl.obsalix.czateria.comp.main.event.channel.LogoutChannelEvent;
import pl.obsalix.czateria.comp.main.event.channel.LogoutLastPrivEvent;
import pl.obsalix.czateria.comp.main.event.channel.LogoutLastRoomEvent;
import pl.obsalix.czateria.util.traffic.Traffic;
import pl.obsalix.msb.core.MobileServicesBridge;

import timber.log.Timber;

public class OpenedPrivsCoreFragment
        extends OpenedChannelsCoreFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutChannelEvent<?> event) {
        // The bus delivers LogoutChannelEvent whatever its type argument is, so non-priv channels
        // are filtered out here.
        if (event.channel instanceof Priv) {
            Timber.d(
                    "LogoutChannelEvent priv: %s",
                    event.channel.getName());
            closeChannel(event.channel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutLastRoomEvent event) {
        // Logging out of the last room closes every open priv as well.
        closeAllChannels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivOpenedEvent event) {
        Timber.d("PrivOpenedEvent: %s",
                 event.getPrivState()
                         .getPriv());
        addChannel(event.getPrivState()
                           .getPriv());
        // Every subscriber re-enables banners, but only the fragment whose placement matches this
        // id reloads its ad.
        EventBus.getDefault().post(new OpenAdViewOnChannelRequestEvent(adsManager.placementId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivClosedEvent event) {
        Timber.d("PrivClosedEvent: %s",
                 event.getPrivState()
                         .getPriv());
        // Closes flagged as incoming leave the page in place.
        if (!event.isIncoming) {
            removeChannel(event.getPrivState()
                                  .getPriv());
        }
    }

    @Override
    protected final void removeChannel(Channel channel) {
        super.removeChannel(channel);
        // Announces once the final priv page has been removed.
        if (!hasOpenedChannels()) {
            EventBus.getDefault()
                    .post(new LogoutLastPrivEvent());
        }
    }

    @Override
    public final void sendPageView() {
        Traffic.INSTANCE.sendScreen(Traffic.SCREEN.PRIVS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshAdViewOnChannelRequestEvent requestEvent) {
        // Reloads only while the slot is shown and only through AATKit, so builds without Google
        // services ignore this request.
        if (binding.adPlace.getVisibility() == View.VISIBLE ) {
            if (MobileServicesBridge.INSTANCE.isGms()) {
                AATKit.reloadPlacement(adsManager.placementId, true);
            }
        }
    }
}
