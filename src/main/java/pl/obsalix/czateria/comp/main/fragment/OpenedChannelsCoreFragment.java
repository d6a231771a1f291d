/*
 * Hosts a swipeable pager of open chat channels (rooms or privs, depending on which subclass is
 * created) with a banner ad slot beneath it. The page list is first filled from the sticky
 * session-state event. After that, subclass event handlers keep it in step by calling addChannel
 * and removeChannel, while openChannel and closeChannel only ask the session state to change. Page
 * selection, adapter changes and being shown again all republish the current channel as a sticky
 * InternalAppStateEvent. Bus registration spans onCreateView to onDestroyView, and ad visibility
 * follows the showBannerOnResume flag and the host activity's resume and pause events.
 */
package pl.obsalix.czateria.comp.main.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.aatkit.event.AATKitHaveAdForPlacementWithBannerViewEvent;
import pl.obsalix.czateria.ads.AdsManager;
import pl.obsalix.czateria.ads.OnDFPAdLoaded;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.service.SessionState;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.ChannelsFragmentPagerAdapter;
import pl.obsalix.czateria.comp.channel.priv.PrivFragment;
import pl.obsalix.czateria.comp.channel.priv.PrivsFragmentPagerAdapter;
import pl.obsalix.czateria.comp.channel.room.RoomFragment;
import pl.obsalix.czateria.comp.channel.room.RoomsFragmentPagerAdapter;
import pl.obsalix.czateria.comp.main.CustomPageChangeListener;
import pl.obsalix.czateria.comp.main.event.CheckScrollStatusEvent;
import pl.obsalix.czateria.comp.main.event.CloseAdViewOnChannelRequestEvent;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.event.OnActivityResumePauseEvent;
import pl.obsalix.czateria.comp.main.event.OpenAdViewOnChannelRequestEvent;
import pl.obsalix.czateria.comp.main.event.RefreshAdViewOnChannelRequestEvent;
import pl.obsalix.czateria.comp.main.event.ScrollToBottomEvent;
import pl.obsalix.czateria.databinding.MainOpenedChannelsBinding;
import pl.obsalix.czateria.util.traffic.Traffic;
import pl.obsalix.msb.core.MobileServicesBridge;

import timber.log.Timber;

public abstract class OpenedChannelsCoreFragment
        extends PageViewCoreFragment {

    /**
     * Built in onCreateView as the rooms or privs adapter and set to null in onDestroy. Only
     * closeAllChannels and onDestroyView check it for null; the other members assume it is set.
     */
    ChannelsFragmentPagerAdapter pagerAdapter;
    DataSetObserver dataSetObserver;

    protected MainOpenedChannelsBinding binding;
    /**
     * Starts at -1 so the first onChanged, even with zero channels, counts as growth and marks
     * screenChangePending.
     */
    int lastChannelCount = -1;
    /**
     * Set when the adapter's channel count grows. The next page selection then reports a full
     * ROOMS or PRIVS screen instead of a swipe, and clears the flag.
     */
    boolean screenChangePending;
    /**
     * Raised only while openChannel runs goToChannel, so that selection callbacks fired during
     * that call skip traffic reporting.
     */
    private boolean dontSendPageViewOnPageSelected;
    /**
     * Null until the sticky NewServiceSessionStateEvent arrives; openChannel and closeChannel
     * dereference it.
     */
    protected SessionState sessionState;
    AdsManager adsManager;
    /**
     * Channel from the fragment arguments, opened whenever a session state arrives with no open
     * channels of this kind; cleared in onDestroy.
     */
    private Channel firstChannel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate, savedInstance: %b",
                 savedInstanceState != null);
        // After a restore the child manager may still hold channel fragments. If one of this
        // subclass's own kind is present, the first ChannelFragment found is removed in one
        // transaction; any other subclass skips the removal.
        boolean clearFragment;
        if ((this instanceof OpenedRoomsCoreFragment)) {
            Timber.d("clearIdleChannelsFragments (rooms)");
            clearFragment = false;
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof RoomFragment) {
                    Timber.d(" -> fragment in manager: %s, %s",
                             fragment.getClass()
                                     .getSimpleName(),
                             fragment);
                    clearFragment = true;
                    break;
                }
            }
        } else if ((this instanceof OpenedPrivsCoreFragment)) {
            Timber.d("clearIdleChannelsFragments (privs)");
            clearFragment = false;
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof PrivFragment) {
                    Timber.d(" -> fragment in manager: %s, %s",
                             fragment.getClass()
                                     .getSimpleName(),
                             fragment);
                    clearFragment = true;
                    break;
                }
            }
        } else {
            clearFragment = false;
        }
        if (clearFragment) {
            FragmentTransaction toolbarTransaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof ChannelFragment) {
                    Timber.d("removeFragmentsAfterRestoreApp, fragment: %s",
                             fragment.getTag());
                    toolbarTransaction.remove(fragment);
                    break;
                }
            }
            toolbarTransaction.commit();
        }
        Timber.d("clearIdleChannelsFragments: %b",
                 clearFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView, %b",
                 savedInstanceState != null);
        binding = DataBindingUtil.inflate(inflater,
                                                         R.layout.main_opened_channels,
                                                         container,
                                                         false);
        // The subclass type picks the ad placement, the adapter and the footer style; any other
        // subclass fails here with UnsupportedOperationException.
        boolean isRooms = false;
        if ((this instanceof OpenedRoomsCoreFragment)) {
            isRooms = true;
            adsManager = new AdsManager(AdsManager.AdPlace.ROOM,
                                        binding.dfpAdView);
            pagerAdapter = new RoomsFragmentPagerAdapter(getChildFragmentManager());
        } else if ((this instanceof OpenedPrivsCoreFragment)) {
            adsManager = new AdsManager(AdsManager.AdPlace.PRIV,
                                        binding.dfpAdView);
            pagerAdapter = new PrivsFragmentPagerAdapter(getChildFragmentManager());
        } else {
            throw new UnsupportedOperationException("Not supported PageViewCoreFragment");
        }
        binding.channelFooter.setRoomFooter(isRooms);
        if (pagerAdapter != null) {
            // Example: the count goes from 1 to 2 when a channel is added, so screenChangePending
            // becomes true and the next selection is reported as a full screen. A drop from 2 to 1
            // only updates lastChannelCount. The current page's channel is then republished, which
            // is skipped when the adapter is empty.
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    Timber.d("new ActiveRC :: onChanged");
                    if (pagerAdapter.getCount() > lastChannelCount) {
                        screenChangePending = true;
                    }
                    lastChannelCount = pagerAdapter.getCount();
                    if (pagerAdapter.getCount() > 0) {
                        updateInternalAppState(pagerAdapter.getChannel(binding.viewPager.getCurrentItem()));
                    }
                }
            };
            // DataSetObservable throws IllegalStateException if the same observer is already
            // registered; that is logged and view creation carries on.
            try {
                pagerAdapter.registerDataSetObserver(dataSetObserver);
            } catch (IllegalStateException e) {
                Timber.e(e);
            }
        }
        binding.viewPager.setAdapter(pagerAdapter);
        pageChangeListener = new CustomPageChangeListener(i -> onPageSelected(i));
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.pagerIndicatorBar.setPager(binding.viewPager);
        binding.viewPager.setId(View.generateViewId());
        binding.pagerIndicatorBar.getPageIndicator()
                .setViewPager(binding.viewPager);
        binding.closeAdButton.setOnClickListener(
                OpenedChannelsCoreFragment::postCloseAdViewRequest);
        // Arguments must be set, or this throws. The value is read before bus registration because
        // registering replays the sticky session state at once on the main thread, and that
        // handler may open firstChannel.
        firstChannel = getArguments().getParcelable("channel");
        Timber.e("onCreateView, firstChannel: %s",
                 firstChannel);
        // Registered only after the binding, adapter and adsManager exist, since sticky handlers
        // run during register and use all three.
        EventBus.getDefault()
                .register(this);
        // With Google services the AATKit container is watched for scroll-to-bottom; otherwise the
        // DFP view is shown in its place and watched instead.
        if (MobileServicesBridge.INSTANCE.isGms()) {
            addScrollToBottomListener(binding.aatkitAdContainer);
        } else {
            binding.aatkitAdContainer.setVisibility(View.GONE);
            binding.dfpAdView.setVisibility(View.VISIBLE);
            addScrollToBottomListener(binding.dfpAdView);
        }
        return binding.getRoot();
    }

    private static void postCloseAdViewRequest(View v) {
        EventBus.getDefault()
                .post(new CloseAdViewOnChannelRequestEvent());
    }

    private static void addScrollToBottomListener(View view) {
        view.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> checkScrollToBottom(
                        v,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom));
    }

    /**
     * Called on every layout change of a watched ad view.
     */
    private static void checkScrollToBottom(View v,
                                            int left,
                                            int top,
                                            int right,
                                            int bottom,
                                            int oldLeft,
                                            int oldTop,
                                            int oldRight,
                                            int oldBottom) {
        // Posts only when the bottom edge moves down, for example from 0 to 90 when a banner is
        // first laid out. Shrinking or purely horizontal changes post nothing.
        if (bottom > oldBottom) {
            final ScrollToBottomEvent event = new ScrollToBottomEvent();
            EventBus.getDefault()
                    .post(event);
        }
    }

    /**
     * Reports traffic unless suppressed, then moves the indicator and republishes the selected
     * channel. For privs it also asks for an ad refresh, which OpenedPrivsCoreFragment acts on
     * only while the ad slot is visible.
     */
    private void onPageSelected(int position) {
        if (!dontSendPageViewOnPageSelected) {
            Traffic.INSTANCE.sendEndScreen();
            if (screenChangePending) {
                Traffic.INSTANCE.sendScreen(this instanceof OpenedRoomsCoreFragment ? Traffic.SCREEN.ROOMS
                                                                                      : Traffic.SCREEN.PRIVS);
                screenChangePending = false;
            } else {
                Traffic.INSTANCE.sendScreen(this instanceof OpenedRoomsCoreFragment ? Traffic.SCREEN.ROOMS_SWIPE
                                                                                      : Traffic.SCREEN.PRIVS_SWIPE);
            }
        }
        binding.pagerIndicatorBar.setPageSelected(position);
        Timber.d("new ActiveRC :: onPageSelected");
        updateInternalAppState(pagerAdapter.getChannel(position));
        if (this instanceof OpenedPrivsCoreFragment) {
            EventBus.getDefault()
                    .post(new RefreshAdViewOnChannelRequestEvent());
        }
    }

    /**
     * Sticky, so the last resume or pause event is replayed on registration.
     */
    @Subscribe(sticky = true,
               threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnActivityResumePauseEvent event) {
        Timber.d(
                "OnActivityResumePauseEvent: %s, isRoom: %b, isVisible: %b, isNotHidden: %b, lifeCycleMethod: %s, shouldShowBannerOnActivityResume: %b",
                event.activityClass,
                this instanceof OpenedRoomsCoreFragment,
                this.isVisible(),
                !this.isHidden(),
                event.lifecycleMethod,
                showBannerOnResume);

        // Only events for this fragment's host activity count. A resume loads an ad when the
        // fragment is shown and banners are allowed; a pause destroys the ad and hides the slot.
        if (event.activityClass.equals(requireActivity().getClass())) {
            if (event.isResume() && !this.isHidden() && showBannerOnResume) {
                adsManager.loadAd(requireContext());
            } else if (event.isPause()) {
                adsManager.destroy();
                binding.adPlace.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AATKitHaveAdForPlacementWithBannerViewEvent event) {
        // Both channel fragments receive every AATKit banner event, so the placement id decides
        // which one attaches the view and reveals the slot.
        if (event.placementId == adsManager.placementId) {
            Timber.d("AATKitHaveAdForPlacementWithBannerViewEvent: %s",
                     event);
            EventBus.getDefault()
                    .post(new CheckScrollStatusEvent());
            adsManager.addBanner(binding.aatkitAdContainer,
                                 event.bannerView);
            binding.adPlace.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnDFPAdLoaded event) {
        // Reveals the slot for any DFP load event, without checking which fragment's ad loaded.
        binding.adPlace.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        adsManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        adsManager.pause();
    }

    @Subscribe(sticky = true,
               threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewServiceSessionStateEvent event) {
        // Each session state rebuilds the list: all opened rooms, or only the accepted privs.
        sessionState = event.data;
        Timber.d("NewServiceSessionStateEvent");
        Timber.d("setChannelsList");
        List<Channel> channels = new ArrayList<>();
        if ((this instanceof OpenedRoomsCoreFragment)) {
            for (RoomState rs : sessionState.getOpenedRooms().rooms.values()) {
                channels.add(rs.room);
            }
            Timber.d("setChannelsList (rooms): %d",
                     channels.size());
        } else {
            for (PrivState privState : sessionState.getOpenedPrivs().privs.values()) {
                if (privState.accepted) {
                    channels.add(privState.getPriv());
                }
            }
            Timber.d("setChannelsList (privs): %d",
                     channels.size());
        }
        // An empty result falls back to opening firstChannel through session state. A non-empty
        // one goes straight to the adapter, and the indicator is refreshed for the new count.
        if (channels.isEmpty()) {
            if (firstChannel != null) {
                openChannel(firstChannel,
                            false);
            }
        } else {
            pagerAdapter.addChannels(channels);
            updateIndicatorVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        // The observer is nulled after unregistering so a repeat pass does nothing; the next
        // onCreateView registers a fresh one.
        if (dataSetObserver != null && pagerAdapter != null) {
            try {
                pagerAdapter.unregisterDataSetObserver(dataSetObserver);
                dataSetObserver = null;
            } catch (IllegalStateException e) {
                Timber.e(e);
            }
        }
        adsManager.destroy();
        binding.adPlace.setVisibility(View.GONE);
        // Handlers stop receiving events once the view is gone, which matters because they all
        // touch the binding.
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        firstChannel = null;
        // The adapter may itself be a bus subscriber, so it is unregistered if needed before its
        // channels are cleared and the field is dropped.
        ChannelsFragmentPagerAdapter adapter = pagerAdapter;
        if (EventBus.getDefault()
                .isRegistered(adapter)) {
            EventBus.getDefault()
                    .unregister(adapter);
        }
        adapter.clearChannels();
        CzateriaApplication.checkMemory();
        pagerAdapter = null;
    }

    /**
     * An already-open channel is simply navigated to, with page-view reporting suppressed if
     * asked. Otherwise the request goes to session state, and the page appears only when the
     * subclass handles RoomOpenedEvent or PrivOpenedEvent and calls addChannel.
     */
    public final void openChannel(Channel channel,
                                  boolean dontSendPageViewOnPageSelected) {
        Timber.d("openChannel: %s, dontSendPageViewOnPageSelected: %b",
                 channel,
                 dontSendPageViewOnPageSelected);
        if (isChannelOpened(channel)) {
            this.dontSendPageViewOnPageSelected = dontSendPageViewOnPageSelected;
            goToChannel(channel);
            this.dontSendPageViewOnPageSelected = false;
            return;
        }
        if (channel instanceof Room) {
            // A room already in session state is only logged; openRoom is still called.
            if (sessionState.getOpenedRooms()
                    .getRoomState(channel.getId()) != null) {
                Timber.d("room already in opened rooms state!");
            }
            Timber.d("openRoom: %s",
                     channel);
            sessionState.getOpenedRooms()
                    .openRoom((Room) channel);
            return;
        }
        // Any channel that is not a Room is treated as a priv and keyed by its name.
        if (sessionState.getOpenedPrivs()
                .getPrivState(channel.getName()) != null) {
            Timber.d("priv already in opened privs state!");
        }
        Timber.d("openPriv: %s",
                 channel);
        sessionState.getOpenedPrivs()
                .openPriv(channel.getName(),
                          sessionState.getUserData(channel.getName()),
                          sessionState.getUserRoom(channel.getName()));
    }

    /**
     * Only asks session state to close. The page goes away later, when the matching closed event
     * reaches removeChannel.
     */
    public final void closeChannel(Channel channel) {
        Timber.d("closeChannel: %s",
                 channel);
        if (channel instanceof Room) {
            sessionState.getOpenedRooms()
                    .closeRoom((Room) channel);
            return;
        }
        sessionState.getOpenedPrivs()
                .closePriv(channel.getName());
    }

    public final void closeAllChannels() {
        // Works through a local copy of the reference and does nothing once onDestroy has nulled
        // the field.
        ChannelsFragmentPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            for (Channel channel : adapter.getChannels()) {
                closeChannel(channel);
            }
        }
    }

    /**
     * Requires at least one channel, since getChannel(0) is read before the position check.
     */
    public final void goToFirstChannel() {
        Timber.d("goToFirstChannel");
        int currentItem = binding.viewPager.getCurrentItem();
        Channel channel = pagerAdapter.getChannel(0);
        // Already on item 0 means no selection callback will fire, so the state is republished
        // directly.
        if (currentItem == 0) {
            Timber.d("new ActiveRC :: return to viewPager");
            updateInternalAppState(channel);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
    }

    protected final boolean hasOpenedChannels() {
        return pagerAdapter.getCount() > 0;
    }

    private boolean hasMultipleChannels() {
        return pagerAdapter.getCount() > 1;
    }

    /**
     * The current item is read before adding so a pager still on item 0 can be handled below.
     */
    protected final void addChannel(Channel channel) {
        Timber.d("addChannel %s",
                 channel.getName());
        int currentItem = binding.viewPager.getCurrentItem();
        boolean added = pagerAdapter.addChannel(channel,
                                                false);
        int position = pagerAdapter.indexOfChannel(channel);
        // A new channel becomes the current page. When the pager was on item 0, the listener is
        // also invoked by hand with position 0, since setCurrentItem fires no selection when the
        // page does not change, for example when the first channel lands at 0. If the adapter
        // rejects the channel as already present, the pager just navigates to it.
        if (added) {
            binding.viewPager.setCurrentItem(position);
            if (currentItem == 0) {
                pageChangeListener.onPageSelected(0);
            }
            updateIndicatorVisibility();
        } else {
            goToChannel(channel);
        }
    }

    private boolean isChannelOpened(Channel channel) {
        final boolean channelOpened = pagerAdapter.containsChannel(channel);
        Timber.d("isChannel %s, %b",
                 channel.getName(),
                 channelOpened);
        return channelOpened;
    }

    /**
     * Only updates the adapter and indicator; the subclasses add their own last-channel handling.
     */
    protected void removeChannel(Channel channel) {
        Timber.d("removeChannel %s",
                 channel.getName());
        pagerAdapter.removeChannel(channel);
        updateIndicatorVisibility();
        Timber.d("implement removeFragmentForChannel for: %s",
                 channel.getName());
    }

    /**
     * Moving to another page triggers onPageSelected, which publishes the state. If the channel is
     * already current no callback fires, so the state is published here instead.
     */
    private void goToChannel(Channel channel) {
        Timber.d("goToChannel %s",
                 channel.getName());
        int currentItem = binding.viewPager.getCurrentItem();
        int position = pagerAdapter.indexOfChannel(channel);
        if (currentItem == position) {
            Timber.d("new ActiveRC :: return to viewPager");
            updateInternalAppState(channel);
        } else {
            binding.viewPager.setCurrentItem(position);
        }
    }

    private void updateIndicatorVisibility() {
        // The indicator shows only with two or more channels; with one open room it is gone.
        binding.pagerIndicatorBar.setVisibility(hasMultipleChannels() ? View.VISIBLE
                                                        : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d(
                "onHiddenChanged: %s, for %s",
                hidden ? "hide"
                       : "show",
                this instanceof OpenedRoomsCoreFragment ? "rooms"
                                                          : "privs");
        // Hiding stops ad reloads and hides the slot. Showing again, when banners are allowed,
        // reveals an already loaded ad at once and reloads it.
        if (hidden) {
            adsManager.stopReloading();
            binding.adPlace.setVisibility(View.GONE);
        } else if (showBannerOnResume) {
            if (adsManager.isAdLoaded()) {
                binding.adPlace.setVisibility(View.VISIBLE);
            }
            adsManager.reloadAd(requireContext());
        }
        // State posts were skipped while hidden, so the current channel is republished when the
        // fragment is shown again.
        if (!hidden) {
            Timber.d("againVisible");
            if (pagerAdapter.getCount() > 0) {
                updateInternalAppState(pagerAdapter.getChannel(binding.viewPager.getCurrentItem()));
            }
        }
    }

    /**
     * Skipped while hidden, so only the visible fragment sets the sticky InternalAppStateEvent.
     */
    final void updateInternalAppState(Channel channel) {
        Timber.d("updateInternalAppStateEvent: %s, will be send postSticky: %b",
                 channel.getName(),
                 !isHidden());
        if (!isHidden()) {
            EventBus.getDefault()
                    .postSticky(new InternalAppStateEvent(channel));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenAdViewOnChannelRequestEvent event) {
        Timber.d("OpenAdViewOnChannelRequestEvent, event.getPlacementId(): %d",
                 event.adViewId);
        // Only acts while the slot is hidden. A loaded ad is revealed, and a reload happens only
        // when the request carries this fragment's placement; every receiver still re-enables
        // showBannerOnResume.
        if (binding.adPlace.getVisibility() == View.GONE) {
            Timber.d("OpenAdViewOnChannelRequestEvent, place is hidden");
            if (adsManager.isAdLoaded()) {
                Timber.d("OpenAdViewOnChannelRequestEvent, but banner was already loaded, so make it visible");
                binding.adPlace.setVisibility(View.VISIBLE);
            }
            if (event.adViewId == adsManager.placementId) {
                adsManager.reloadAd(requireContext());
            }
        }
        showBannerOnResume = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseAdViewOnChannelRequestEvent event) {
        // Also clears showBannerOnResume, so later resumes and re-shows leave the ad hidden until
        // an OpenAdViewOnChannelRequestEvent arrives.
        adsManager.stopReloading();
        binding.adPlace.setVisibility(View.GONE);
        showBannerOnResume = false;
    }

    @Override
    public final boolean shouldSkipPageView() {
        return false;
    }

    @Override
    public final void onPageStart() {
    }

    /**
     * Wraps onPageSelected; addChannel also invokes it directly.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Starts true. It is set by open-ad requests and cleared by close-ad requests, and it gates ad
     * loads on resume and when the fragment is shown again.
     */
    private boolean showBannerOnResume = true;
}
