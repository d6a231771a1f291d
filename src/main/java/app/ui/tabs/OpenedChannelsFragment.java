/*
 * Shows the open channels of one kind, rooms or privs depending on the concrete subclass, as pages
 * of a pager, and asks the chat service to open or close them. The sticky ServiceSessionStateEvent
 * supplies serviceSession and fills the adapter from the service's opened state, so openChannel,
 * closeChannel and removeChannel rely on that event having arrived. Opening a channel that has no
 * page only sends a request or updates state; the page appears when a subclass receives the
 * matching opened event and calls addChannel. The visible page is announced as a sticky
 * InternalAppStateEvent. A banner card is shown, loaded and destroyed from lifecycle and ad
 * events, gated by shouldShowBanner.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.i0_2;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ads.AdBanner;
import ads.AdLoadedEvent;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.chat.messages.ChatMessageHelper;
import app.databinding.ChannelBaseBinding;
import app.dorrorel.PrivFragment;
import app.dorrorel.PrivPagerAdapter;
import app.settings2.Settings2;
import app.ui.util.AppCompatDelegateHolder;
import app.ui.util.IntentExtras;

import pl.obsalix.czateria.comp.main.event.OnActivityResumePauseEvent;
import appevents.HideAdViewEvent;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import appevents.OpenAdViewEvent;

import factories.CallbackFactory;

import priv.ChannelIdUtils;

import logging.Logger2;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pager.ChannelPagerAdapter;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.OpenedRoomsManager;
import pl.obsalix.czateria.backend.service.PrivManager;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.main.ToolbarFragment;

import room.RoomChannelFragment;
import roomchat.RoomsPagerAdapter;

import session.ServiceSessionStateEvent;

import io.reactivex.Completable;

import xl.PageViewTracker;

public abstract class OpenedChannelsFragment extends BasePageViewFragment {
    /**
     * Created in onCreateView according to the subclass and set to null in onDestroy. A channel's
     * index in the channels list is its pager position, which addChannel and goToChannel rely on.
     */
    public ChannelPagerAdapter pagerAdapter;

    /**
     * Inflated from main_opened_channels in onCreateView. The event handlers below use its views,
     * so they assume the view exists while this fragment is registered on the EventBus.
     */
    public ChannelBaseBinding binding;

    /**
     * Read from the "channel" argument in onCreateView and opened only when the session state
     * holds no channels of this kind; cleared in onDestroy.
     */
    public BaseRoom firstChannel; // first channel passed in the fragment arguments

    /**
     * Set only by the sticky ServiceSessionStateEvent handler, so it stays null until that event
     * has been delivered.
     */
    public ChatServiceBase serviceSession;

    /**
     * Wraps binding.adView. Its loaded flag decides whether the card may be shown at once, and its
     * ad is destroyed when the view is destroyed and when the activity pauses.
     */
    public AdBanner bannerController;
    /**
     * Cleared by HideAdViewEvent and set again by OpenAdViewEvent. While it is false, showing the
     * tab or resuming the activity loads no ad.
     */
    public boolean shouldShowBanner = true;

    /**
     * Registered on the adapter's data set observable in onCreateView; unregistered and set back
     * to null in onDestroyView.
     */
    public RoomsDataObserver pagerDataObserver;

    /**
     * Page-change listener on the pager; addChannel also calls it directly.
     */
    public PageViewTracker pageChangeTracker;

    public boolean restoreHandled;

    // set by openChannel: no page view is sent for the next page selection
    public boolean dontSendPageView;

    public int pendingPosition = -1;

    /**
     * Adds the channel's page and selects it. When the adapter reports that it did not add the
     * channel, the existing page is shown through goToChannel instead and the indicator is left as
     * it is.
     */
    public final void addChannel(BaseRoom channel) {
        Logger2.log.debug("addChannel %s", channel.getName());

        int currentPosition = binding.pagerView.getCurrentItem();

        boolean isAdded = pagerAdapter.addChannel(channel, false);
        // Looked up by equals after the add; on the not-added path this value is not used.
        int position = pagerAdapter.channels.indexOf(channel);
        if (!isAdded) {
            goToChannel(channel);
            return;
        }

        binding.pagerView.setCurrentItem(position);
        // With the pager at position 0 before the add, the tracker is told of a selection of 0
        // directly. For example, when the first channel lands at index 0, setCurrentItem(0) leaves
        // the page unchanged.
        if (currentPosition == 0) {
            pageChangeTracker.onPageSelected(0);
        }

        // The page count changed, so the indicator is shown or hidden anew.
        updateIndicatorVisibility();
    }

    /**
     * Drops the channel's page from the adapter and refreshes the indicator; the subclasses call
     * it from their closed-event handlers.
     */
    public void removeChannel(BaseRoom channel) {
        // While the session lists the channel's id for reconnecting, the page is kept and nothing
        // else changes.
        if (serviceSession.isChannelInReconnectList(channel.getId())) {
            Logger2.log.debug("reconnectChannel %s", channel.getName());
            return;
        }

        // Removal goes by equals on the channel. A channel not in the list leaves the adapter's
        // data unchanged, but notifyDataSetChanged still runs.
        pagerAdapter.channels.remove(channel);
        pagerAdapter.notifyDataSetChanged();
        updateIndicatorVisibility();

        Logger2.log.debug("implement removeFragmentForChannel for: %s", channel.getName());
    }

    /**
     * The indicator is visible only with two or more pages: one channel gives GONE, two give
     * VISIBLE.
     */
    public final void updateIndicatorVisibility() {
        binding.indicatorView.setVisibility(
            pagerAdapter.channels.size() > 1 ?
                View.VISIBLE :
                View.GONE
        );
    }

    /**
     * Brings an open channel forward, or asks the service to open a new one. For a new channel no
     * page is added here; the subclass adds it on RoomOpenedEvent or PrivOpenedEvent. Rooms go to
     * the service client as a Message, and privs are created in the session's PrivManager.
     */
    public final void openChannel(BaseRoom channel, boolean dontSendPageViewOnPageSelected) {
        Logger2.LogWriter logger = Logger2.log;
        logger.debug("openChannel: %s, dontSendPageViewOnPageSelected: %b", channel, dontSendPageViewOnPageSelected);

        // Set before either branch, so it applies to the page selection that goToChannel or a
        // later addChannel causes.
        dontSendPageView = dontSendPageViewOnPageSelected;
        logger.debug("isChannel %s, %b", channel.getName(), pagerAdapter.contains(channel));
        if (pagerAdapter.contains(channel)) {
            goToChannel(channel);
            // For a channel that already has a page, the flag is cleared right after goToChannel,
            // so it covers only that navigation. For a new channel it stays set.
            dontSendPageView = false;
            // a room whose connection dropped is entered again
            for (Fragment page : getChildFragmentManager().getFragments()) {
                // Only RoomChannelFragment pages that equal the channel and have hasCorrectState
                // false are refreshed; priv pages and rooms in a correct state are left alone.
                if (page instanceof RoomChannelFragment && channel.equals(((RoomChannelFragment) page).channel) && !((RoomChannelFragment) page).hasCorrectState) {
                    ((RoomChannelFragment) page).refresh();
                }
            }
            return;
        }

        if (channel instanceof Room) {
            // Only logged: the open still goes ahead.
            if (serviceSession.getOpenedRoomsState().getRoom(channel.getId()) != null) {
                logger.warn("room already in opened rooms state!");
            }

            logger.debug("openRoom: %s", channel);
            OpenedRoomsManager stateManager = serviceSession.getOpenedRoomsState();
            Room roomToOpen = (Room) channel;

            // The request is sent only when addOrUpdateRoom returns true and the service client is bound.
            if (stateManager.addOrUpdateRoom(roomToOpen)) {
                // The service client held by the bus. When it is null, nothing is sent and nothing
                // is queued.
                Object client = stateManager.bus.getApiHolder().value;
                if (client != null) {
                    ServiceClient serviceClient = (ServiceClient) client;
                    Message msg = Message.obtain(null, 4000, 0, 0);

                    // The room is written into the bundle by ChatMessageHelper.putObject, next to
                    // subcode 4005, under request code 4000.
                    Bundle args = new Bundle();
                    ChatMessageHelper.putObject(args, roomToOpen);
                    args.putInt("subcode", 4005);
                    msg.setData(args);
                    Completable task = serviceClient.sendRequest(msg);
                    task.subscribe(new CallbackCompletableObserver(new i0_2(7), AppCompatDelegateHolder.delegate));
                }
            }
        } else {
            // Only logged: createPriv is still called.
            if (serviceSession.getOpenedPrivsState().getPrivState(channel.getName()) != null) {
                logger.warn("priv already in opened privs state!");
            }

            logger.debug("openPriv: %s", channel);
            PrivManager stateManager = serviceSession.getOpenedPrivsState();
            // Permission and identifier are both looked up in the session by the priv's name.
            stateManager.createPriv(
                serviceSession.getUserPermission(channel.getName()),
                channel.getName(),
                serviceSession.getUserIdentifier(channel.getName()),
                true
            );
        }
    }

    /**
     * Shown without a channel (FragmentSwitcher): the page in front stays.
     */
    public final void showDefault() {
        Logger2.log.debug("showDefault");
    }

    /**
     * Shows the first page. It needs at least one channel, because with an empty list get(0)
     * throws IndexOutOfBoundsException.
     */
    public final void goToFirstChannel() {
        Logger2.LogWriter logger = Logger2.log;
        logger.debug("goToFirstChannel");

        int currentPosition = binding.pagerView.getCurrentItem();
        BaseRoom channel = pagerAdapter.channels.get(0);
        // When the pager is already on page 0 it does not move, so the active-channel state is
        // posted here. Otherwise the pager's page-change listener handles the new page.
        if (currentPosition == 0) {
            logger.debug("new ActiveRC :: return to viewPager");
            updateActiveChannelState(channel);
        } else {
            binding.pagerView.setCurrentItem(0);
        }
    }

    /**
     * Shows the page of a channel already in the adapter. Its position comes from indexOf, so the
     * argument must be equal to the listed channel.
     */
    public final void goToChannel(BaseRoom channel) {
        Logger2.LogWriter logger = Logger2.log;
        logger.debug("goToChannel %s", channel.getName());

        int currentPosition = binding.pagerView.getCurrentItem();
        int position = pagerAdapter.channels.indexOf(channel);

        // Same split as goToFirstChannel: the state is posted here only when the pager already
        // shows that page.
        if (currentPosition == position) {
            logger.debug("new ActiveRC :: return to viewPager");
            updateActiveChannelState(channel);
        } else {
            binding.pagerView.setCurrentItem(position);
        }
    }

    /**
     * Asks for a channel to be closed without touching the pager. A room's page goes only when
     * RoomClosedEvent reaches RoomsFragment, and a priv's only when an outgoing PrivClosedEvent
     * reaches PrivsFragment.
     */
    public final void closeChannel(BaseRoom channel) {
        Logger2.log.debug("closeChannel: %s", channel);

        if (channel instanceof Room) {
            OpenedRoomsManager stateManager = serviceSession.getOpenedRoomsState();
            Room roomToClose = (Room) channel;
            // With no bound client, nothing is sent. Otherwise the close goes as request code 3
            // carrying only the room id.
            Object client = stateManager.bus.getApiHolder().value;
            if (client != null) {
                ServiceClient serviceClient = (ServiceClient) client;
                Message msg = Message.obtain(null, 3, 0, 0);

                Bundle args = new Bundle();
                args.putInt("roomId", roomToClose.getId());
                msg.setData(args);
                serviceClient.sendRequest(msg).subscribe(new CallbackCompletableObserver(new i0_2(7), AppCompatDelegateHolder.delegate));
            }
        } else {
            PrivManager stateManager = serviceSession.getOpenedPrivsState();
            String name = channel.getName();
            AppUtils.checkMainThread();
            Completable task = SessionManager.instance.sendPrivateMessage(ChannelIdUtils.create(14, name));
            task.subscribe(new CallbackCompletableObserver(new CallbackFactory(5), AppCompatDelegateHolder.delegate));
            // The priv leaves the PrivManager right away, without waiting for the request to
            // complete.
            stateManager.removePriv(name);
        }
    }

    /**
     * The base onCreate may send a page view on recreation. Leftover child pages are cleared
     * afterwards, before onCreateView builds the new adapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log.debug("onCreate, savedInstance: %b", savedInstanceState != null);

        clearIdleChannelsFragments();
    }

    // Removes a channel fragment left in the child fragment manager after the app was restored.
    private boolean clearIdleChannelsFragments() {
        // First only detects whether the child fragment manager holds a page of this tab's kind:
        // RoomChannelFragment for rooms, PrivFragment for privs. Any other subclass finds nothing.
        boolean isFoundIdleChannelFragment = false;

        if (this instanceof RoomsFragment) {
            Logger2.log.debug("clearIdleChannelsFragments (rooms)");
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (!(fragment instanceof RoomChannelFragment)) {
                    continue;
                }

                Logger2.log.debug(" -> fragment in manager: %s, %s", fragment.getClass().getSimpleName(), fragment);
                isFoundIdleChannelFragment = true;
                break;
            }
        } else if (this instanceof PrivsFragment) {
            Logger2.log.debug("clearIdleChannelsFragments (privs)");
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (!(fragment instanceof PrivFragment)) {
                    continue;
                }

                Logger2.log.debug(" -> fragment in manager: %s, %s", fragment.getClass().getSimpleName(), fragment);
                isFoundIdleChannelFragment = true;
                break;
            }
        }

        if (isFoundIdleChannelFragment) {
            FragmentManager childFm = getChildFragmentManager();
            FragmentTransaction transaction = childFm.beginTransaction();

            // At most one fragment is removed per call, because the loop stops at the first
            // ChannelFragment; the transaction is committed after the loop either way.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof ChannelFragment) {
                    Logger2.log.debug("removeFragmentsAfterRestoreApp, fragment: %s", fragment.getTag());
                    transaction.remove(fragment);
                    break;
                }
            }

            transaction.commit();
        }
        Logger2.log.debug("clearIdleChannelsFragments: %b", isFoundIdleChannelFragment);
        return isFoundIdleChannelFragment;
    }

    /**
     * Builds the pager for this tab and registers on the EventBus last. Greenrobot EventBus can
     * deliver sticky events already during register, so the ServiceSessionStateEvent handler must
     * find the adapter, the binding and firstChannel ready.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.log.debug("onCreateView, %b", savedInstanceState != null);

        binding = DataBindingUtil.inflate(inflater, R.layout.main_opened_channels, container, false);

        binding.setHighlighted(Settings2.isHighContrast());

        bannerController = new AdBanner(binding.adView);

        boolean isRoom = this instanceof RoomsFragment;
        if (isRoom) {
            pagerAdapter = new RoomsPagerAdapter(getChildFragmentManager());
        } else if (this instanceof PrivsFragment) {
            pagerAdapter = new PrivPagerAdapter(getChildFragmentManager());
        } else {
            // Only RoomsFragment and PrivsFragment are supported; any other subclass fails here.
            throw new UnsupportedOperationException("Not supported PageViewCoreFragment");
        }

        binding.footerView.setRoomFooter(isRoom);

        if (pagerAdapter != null) {
            pagerDataObserver = new RoomsDataObserver(this);
            // Android's Observable throws IllegalStateException for an observer that is already
            // registered. The exception is logged and the view is still built.
            try {
                pagerAdapter.dataSetObservable.registerObserver(pagerDataObserver);
            } catch (IllegalStateException e) {
                Logger2.error(e);
            }
        }

        binding.pagerView.setAdapter(pagerAdapter);

        pageChangeTracker = new PageViewTracker(new ChannelConsumer(0, this));
        binding.pagerView.addOnPageChangeListener(pageChangeTracker);
        binding.indicatorView.setPager(binding.pagerView);
        // Both tabs inflate the same layout, so a generated id keeps their pagers from sharing one
        // id.
        binding.pagerView.setId(View.generateViewId());

        binding.indicatorView.getPageIndicator().setViewPager(binding.pagerView);

        binding.imageView.setOnClickListener(new ChatButtonClickListener());

        // When this yields null, the session handler opens nothing for an empty state.
        firstChannel = IntentExtras.getParcelableCompat(getArguments(), "channel", BaseRoom.class);
        Logger2.log.info("onCreateView, firstChannel: %s", firstChannel);

        EventBus.getDefault().register(this);

        binding.adView.setVisibility(View.VISIBLE);

        binding.adView.addOnLayoutChangeListener(new LayoutChangeListener());

        return binding.getRoot();
    }

    /**
     * Both tabs report their page views as untracked and do nothing when a page view ends.
     */
    @Override
    public final boolean isPageViewTracked() {
        return false;
    }

    @Override
    public final void onPageViewEnd() {
    }

    /**
     * Runs after onDestroyView, which has already unregistered the observer and this fragment from
     * the EventBus. Here the adapter is emptied and dropped, so later code must not assume
     * pagerAdapter is set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.log.debug("onDestroy");

        firstChannel = null;
        // Checked first, so an adapter that never subscribed is left alone.
        if (EventBus.getDefault().isRegistered(pagerAdapter)) {
            EventBus.getDefault().unregister(pagerAdapter);
        }
        // Emptied and notified before the reference is dropped, so the pager holds no stale pages.
        pagerAdapter.channels.clear();
        pagerAdapter.notifyDataSetChanged();
        CzateriaApplication application = CzateriaApplication.instance;
        pagerAdapter = null;
    }

    /**
     * Undoes what onCreateView set up: the data observer, the ad and its card, and the EventBus
     * registration. After this, no handler touches the binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.log.debug("onDestroyView");

        // pagerAdapter is still set here, because onDestroy, which nulls it, runs later.
        if (pagerDataObserver != null && pagerAdapter != null) {
            try {
                pagerAdapter.dataSetObservable.unregisterObserver(pagerDataObserver);
                pagerDataObserver = null;
            } catch (IllegalStateException e) {
                Logger2.error(e);
            }
        }

        bannerController.destroyAd();
        binding.cardView.setVisibility(View.GONE);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding the tab hides the ad card. Showing it restores the card when banners are allowed and
     * reposts the current page's state, which updateActiveChannelState skipped while the fragment
     * was hidden.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log.debug(
            "onHiddenChanged: %s, for %s",
            hidden ? "hide" : "show",
            this instanceof RoomsFragment ? "rooms" : "privs"
        );

        if (hidden) {
            binding.cardView.setVisibility(View.GONE);
        } else if (shouldShowBanner) {
            // A banner that is already loaded is shown at once, and a new load is then started.
            if (bannerController.loaded) {
                binding.cardView.setVisibility(View.VISIBLE);
            }
            // requireContext throws IllegalStateException when the fragment is not attached, so no
            // load starts then.
            requireContext();
            if (bannerController.adView != null) {
                bannerController.loadAd();
            }
        }

        if (!hidden) {
            Logger2.log.debug("againVisible");
            // The current page is reposted only when pages exist. For example, with two channels
            // and the pager on 1, channels.get(1) is posted; with no pages nothing is posted.
            if (pagerAdapter.channels.size() > 0) {
                int position = binding.pagerView.getCurrentItem();
                updateActiveChannelState(pagerAdapter.channels.get(position));
            }
        }
    }

    /**
     * Publishes the given channel as active for the toolbar through a sticky
     * InternalAppStateEvent. While the fragment is hidden it posts nothing.
     */
    public final void updateActiveChannelState(BaseRoom channel) {
        Logger2.log.debug("updateInternalAppStateEvent: %s, will be send postSticky: %b", channel.getName(), !isHidden());
        if (!isHidden()) {
            EventBus eventBus = EventBus.getDefault();

            InternalAppStateEvent event = new InternalAppStateEvent();
            Logger2.log.debug("InternalAppStateEvent, activeChannel: %s", channel);
            event.activeChannel = channel;

            // popupVisible is copied from the last sticky event so that a channel change keeps it.
            // With no earlier event, the new event keeps its default.
            InternalAppStateEvent lastStickyEvent = eventBus.getStickyEvent(InternalAppStateEvent.class);
            if (lastStickyEvent != null) {
                event.popupVisible = lastStickyEvent.popupVisible;
            }
            // A Room gives FOR_ROOM; any other channel gives FOR_PRIV. The channel name becomes
            // the toolbar text.
            event.status = channel instanceof Room ?
                ToolbarFragment.ToolbarMode.FOR_ROOM : ToolbarFragment.ToolbarMode.FOR_PRIV;
            event.toolbarText = channel.getName();

            // postSticky replaces the previous sticky InternalAppStateEvent, so later subscribers
            // receive this channel.
            eventBus.postSticky(event);
        }
    }

    /**
     * Sticky, so it runs at registration with the latest session and again for each new session
     * event. Pages are filled from the service's opened state: all rooms for the rooms tab,
     * accepted privs for the privs tab.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceSessionStateEvent event) {
        serviceSession = (ChatServiceBase) event.service;

        Logger2.log.debug("NewServiceSessionStateEvent");

        Logger2.log.debug("setChannelsList");
        List<BaseRoom> channels = new ArrayList<>();
        if (this instanceof RoomsFragment) {
            for (RoomState roomState : serviceSession.getOpenedRoomsState().getRooms()) {
                channels.add(roomState.getRoom());
            }
            Logger2.log.debug("setChannelsList (rooms): %d", channels.size());
        } else {
            for (PrivState priv : serviceSession.getOpenedPrivsState().getPrivStates()) {
                // Privs not accepted by the user get no page.
                if (priv.isAcceptedByMe()) {
                    channels.add(priv.getPriv());
                }
            }
            Logger2.log.debug("setChannelsList (privs): %d", channels.size());
        }

        if (channels.isEmpty()) {
            // User receive state without joined channels, so open first channel passed in fragment arguments
            if (firstChannel != null) {
                openChannel(firstChannel, false);
            }
            return;
        }

        Logger2.log.debug("add channels from state: %s", channels);
        for (BaseRoom channel : channels) {
            // pagerAdapter.addChannel is used instead of this.addChannel, so the pager does not
            // jump to each added channel and the tracker is not called.
            pagerAdapter.addChannel(channel, true);
        }
        updateIndicatorVisibility();
    }

    /**
     * Sticky, so the last resume or pause is replayed at registration. Events for another activity
     * class are ignored. A resume loads an ad only while the tab is shown and banners are allowed;
     * a pause always destroys the ad and hides the card.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnActivityResumePauseEvent event) {
        Logger2.log.debug(
            "OnActivityResumePauseEvent: %s, isRoom: %b, isVisible: %b, isNotHidden: %b, lifeCycleMethod: %s, shouldShowBannerOnActivityResume: %b",
            event.activityClass,
            this instanceof RoomsFragment,
            isVisible(),
            !isHidden(),
            event.lifecycleMethod,
            shouldShowBanner
        );
        if (!event.activityClass.equals(requireActivity().getClass())) {
            return;
        }

        OnActivityResumePauseEvent.LifecycleMethod type = event.lifecycleMethod;
        if (type.equals(OnActivityResumePauseEvent.LifecycleMethod.RESUME) && !isHidden() && shouldShowBanner) {
            requireContext();
            bannerController.loadAd();
        } else if (type.equals(OnActivityResumePauseEvent.LifecycleMethod.PAUSE)) {
            bannerController.destroyAd();
            binding.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the card for any loaded ad; neither the hidden state nor shouldShowBanner is checked
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdLoadedEvent ignored) {
        binding.cardView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the card at once when it is hidden but the banner is already loaded, and allows
     * banners again for later show and resume events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenAdViewEvent ignored) {
        Logger2.log.debug("OpenAdViewOnChannelRequestEvent");
        if (binding.cardView.getVisibility() == View.GONE) {
            Logger2.log.debug("OpenAdViewOnChannelRequestEvent, place is hidden");
            if (bannerController.loaded) {
                Logger2.log.debug("OpenAdViewOnChannelRequestEvent, but banner was already loaded, so make it visible");
                binding.cardView.setVisibility(View.VISIBLE);
            }
        }
        shouldShowBanner = true;
    }

    /**
     * Hides the card and blocks ad loading on show and resume until an OpenAdViewEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideAdViewEvent ignored) {
        binding.cardView.setVisibility(View.GONE);
        shouldShowBanner = false;
    }

    /**
     * The AdView is paused and resumed with the fragment whenever the banner controller holds one.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (bannerController.adView != null) {
            bannerController.adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerController.adView != null) {
            bannerController.adView.resume();
        }
    }
}
