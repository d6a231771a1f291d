/*
 * A profile panel laid over the screen that shows another user's avatar, nickname,
 * ignore/friend/enemy switches, action buttons, an ad banner and, for registered users, a
 * horizontal list of their rooms. It depends on EventBus: showProfile registers the view, and
 * sticky events then supply the backend service, network state, active channel and activity
 * lifecycle. If the service has not arrived yet, the request is parked in pendingProfile and
 * replayed by the session handler. hideProfile unregisters the view, drops the profile state and
 * disposes every request subscription started since the panel was shown.
 */
package pl.obsalix.czateria.comp.profile.other;

import ads.AdBanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.i0_2;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SettingsBinding;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.callback.ProfileCallbacks;

import app.events.EnterChannelEvent;

import app.chat.ui.DialogClickListener;
import app.chat.ui.MultiClickListener;

import pl.obsalix.czateria.comp.channelsgroup.Params;

import io.reactivex.disposables.CompositeDisposable;

import pl.obsalix.czateria.Constants;

import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyEnterRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyExitRoomEvent;

import pl.obsalix.czateria.comp.main.event.OnActivityResumePauseEvent;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import events.ProfileClosedEvent;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;

import app.callbacks.ResultHandler;

import java.util.Collection;
import java.util.Set;

import logging.Logger2;

import pl.obsalix.czateria.comp.main.NetworkConnectedEvent;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.view.CustomSwitchCompatView;

import profile.ui.BadBehaviourClickListener;
import profile.ui.EnemySwitchListener;
import profile.ui.FriendSwitchListener;
import profile.ui.IgnoreSwitchListener;
import profile.ui.ProfileData;

import io.reactivex.Completable;

import app.listeners.ReportActionClickListener;

import message.UserLookupMessage;

import pl.obsalix.czateria.backend.event.room.UserEnterRoomEvent;
import pl.obsalix.czateria.backend.event.room.UserExitRoomEvent;

import rooms.ui.RoomTileView;
import rooms.ui.RoomsAdapter;

import session.ServiceSessionStateEvent;

import app.settings2.Settings2;

import app.ui.util.AnimatorEndClearListener;
import app.ui.util.AppCompatDelegateHolder;
import app.ui.util.DisplayUtils;
import app.ui.util.HideAndClearAnimatorListener;

public class Profile extends RelativeLayout {
    public static final int NO_VALUE = 0;

    public final SettingsBinding binding;
    public CompositeDisposable disposables;
    /**
     * Stays null until a ServiceSessionStateEvent arrives; showProfile defers work while it is
     * null.
     */
    public PrivsBackendService backendService = null;
    /**
     * Starts false, so the switches stay disabled until a sticky NetworkConnectedEvent reports a
     * connection.
     */
    public boolean networkConnected;
    /**
     * True when the profile was opened from the friends list or the shown user is registered; it
     * gates the room list and the friend/enemy switches.
     */
    public boolean registered;
    public String nickname;
    public int userId;
    /**
     * Holds a profile request made before the backend service was known; it is cleared once shown
     * or when the panel hides.
     */
    public OpenProfileEvent pendingProfile;

    /**
     * Obiekt z danymi wyświetlonymi w profilu.
     */
    public ProfileData profileData;

    /**
     * Tabela pokoi do wyświetlania.
     */
    public RoomsAdapter roomsAdapter;

    /**
     * Nazwa ostatniego pokoju z listy pokoi użytkownika.
     */
    public String roomName;

    /**
     * Pokój / priv, w którym aktualnie znajduje się użytkownik.
     */
    public BaseRoom userType;

    /**
     * Obiekt do wyliczania pozostałych wartości (szerokości itp.).
     */
    public final Params sizer;
    public final AdBanner lifecycleHelper;

    /**
     * High-contrast mode is read once here, so a later change to that setting does not restyle an
     * existing view.
     */
    public Profile(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        sizer = new Params(context);

        binding = (SettingsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.profile, this, true);

        boolean isHighContrastMode = Settings2.isHighContrast();
        binding.setSelected(isHighContrastMode);
        binding.navigatorBinding.setSelected(isHighContrastMode);
        binding.backgroundLayout.setContrast(isHighContrastMode);
        binding.thirdSwitch.setSwitchContrast(isHighContrastMode);
        binding.secondSwitch.setSwitchContrast(isHighContrastMode);
        binding.firstSwitch.setSwitchContrast(isHighContrastMode);

        lifecycleHelper = new AdBanner(binding.adView);
    }

    /**
     * Ustawia listę pokoi użytkownika z zewnątrz klasy.
     */
    public static void updateUserRooms(final Profile profile, final Set set) {
        profile.setUserRoomsList(set);
    }

    /**
     * Pokazuje panel z informacjami o użytkowniku.
     *
     * @param profile Obiekt z informacjami o użytkowniku
     */
    public final void showProfile(final OpenProfileEvent profile) {
        // Registering first means sticky events are delivered right away, so backendService,
        // networkConnected and userType may already be filled before the null check below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (backendService == null) {
            pendingProfile = profile;
            return;
        }

        pendingProfile = null;

        // A new composite is needed for each showing, because hideProfile disposes the old one and
        // RxJava disposes anything added to a disposed composite straight away.
        disposables = new CompositeDisposable();
        final OpenProfileEvent.CLICKED_CONTEXT kind = profile.clickedContext;
        //noinspection HardcodedFormatSpecifier

        Logger2.writer.log("show: %s", profile);

        nickname = profile.userName;
        profileData = new ProfileData(nickname, backendService);

        // manage banner
        if (profileData.isRegistered) {
            AppUtils.checkMainThread();
            if (!SessionManager.instance.isRegistered()) {
                lifecycleHelper.loadAd();
            }
        } else {
            lifecycleHelper.loadAd();
        }

        userId = profileData.userId;
        Logger2.writer.log("%s", profileData);

        binding.avatarLayout.setAvatarId(profileData.avatarId);
        AvatarLayout avatarLayout = binding.avatarLayout;
        avatarLayout.binding.view.setVisibility(VISIBLE);
        avatarLayout.binding.triangleView.setVisibility(VISIBLE);
        binding.titleView.setText(nickname);

        // The friends context counts as registered even if profileData says otherwise.
        registered = kind.equals(OpenProfileEvent.CLICKED_CONTEXT.FRIENDS) || (profileData.isRegistered);
        binding.navigatorBinding.titleView.setText(registered ? R.string.profile_header_registered
                : R.string.profile_header_unregistered);
        binding.navigatorBinding.layout2.setOnClickListener(new ReportActionClickListener(4, this));

        final int getAdminRole = backendService.getOpenedRoomsState().getPermission(nickname);
        boolean admin = false;
        // A permission level of 3 or 4 marks the shown user as admin, and level 5 sets the second
        // flag; either one is passed to the bad-behaviour listener.
        if (getAdminRole == 4 || getAdminRole == 3) {
            admin = true;
        }

        final int getMinituteRole = backendService.getOpenedRoomsState().getPermission(nickname);
        boolean minitutePanelActive = false;
        if (getMinituteRole == 5) {
            minitutePanelActive = true;
        }

        final boolean isUserInMinitutePanel = admin || minitutePanelActive;

        binding.secondButton.setText(getResources().getString(backendService.getOpenedPrivsState().getPrivState(nickname) != null
                ? R.string.profile_button_back_to_priv : R.string.profile_button_start_priv));
        binding.secondButton.setOnClickListener(new MultiClickListener(4, this));

        // Shown only when the current channel is known, is not one of the two special rooms and is
        // not a priv, the profile was not opened from friends, and no priv with this user is open.
        binding.firstButton.setVisibility(userType != null
                && !(userType.equals(Constants.donosyRoom) || userType.equals(Constants.psychiatrykRoom))
                && !kind.equals(OpenProfileEvent.CLICKED_CONTEXT.FRIENDS)
                && backendService.getOpenedPrivsState().getPrivState(nickname) == null
                && !(userType instanceof Priv) ? VISIBLE : GONE);
        binding.firstButton.setOnClickListener(new BadBehaviourClickListener(this, isUserInMinitutePanel, kind));

        boolean isCommonRoom = registered;

        // Listeners are removed before the switches are set from profileData, so restoring the
        // initial state cannot fire them and send requests; they are attached again afterwards.
        binding.thirdSwitch.getSwitch().setOnCheckedChangeListener(null);
        binding.secondSwitch.getSwitch().setOnCheckedChangeListener(null);
        binding.firstSwitch.getSwitch().setOnCheckedChangeListener(null);

        binding.thirdSwitch.getSwitch().setChecked(profileData.isIgnored);
        binding.secondSwitch.getSwitch().setChecked(profileData.isFriend);
        binding.firstSwitch.getSwitch().setChecked(profileData.isEnemy);

        AppUtils.checkMainThread();
        boolean isRegistered = SessionManager.instance.isRegistered();
        // The friend and enemy switches need both a registered profile and a registered session,
        // while the ignore switch is always visible.
        binding.secondSwitch.setVisibility(isCommonRoom && isRegistered ? VISIBLE : GONE);
        binding.firstSwitch.setVisibility(isCommonRoom && isRegistered ? VISIBLE : GONE);

        binding.thirdSwitch.getSwitch().setOnCheckedChangeListener(new IgnoreSwitchListener(this));
        binding.secondSwitch.getSwitch().setOnCheckedChangeListener(new FriendSwitchListener(this));
        binding.firstSwitch.getSwitch().setOnCheckedChangeListener(new EnemySwitchListener(this));

        // Uses the last known network state, which may come from the sticky event delivered at
        // registration.
        setSwitchesEnabled(networkConnected, binding.thirdSwitch, binding.firstSwitch, binding.secondSwitch);

        if (registered) {
            AppUtils.checkMainThread();
            if (SessionManager.instance.isRegistered()) {
                int widthForColumnCalculation = DisplayUtils.availableWidthDp(getContext(),
                        sizer.padding);
                int spanCount = DisplayUtils.calculateSpanCount(widthForColumnCalculation, sizer);
                // Each tile takes an equal share of the usable width; for example, 360 dp across 3
                // columns gives tiles of 120.
                int itemWidth = widthForColumnCalculation / spanCount;
                roomsAdapter = new RoomsAdapter(getContext(), itemWidth, false,
                        RoomTileView.RoomListType.OTHER_PROFILE, false);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false);

                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(roomsAdapter);

                int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                int loginWidth = (int) getResources().getDimension(R.dimen.layout_width_login);
                int padding = (int) getResources().getDimension(R.dimen.channels_group_item_shadow_padding);
                // Centres the list under the login-width column; for example, a 1080 px screen,
                // 600 px login width and 20 px padding give (1080 − 600) / 2 − 20 = 220 px on each
                // side.
                int sidePadding = (screenWidth - loginWidth) / 2 - padding;

                binding.recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
                // The subtitle and priv button stay hidden until the room list arrives;
                // setUserRoomsList shows them only when it is non-empty.
                setButtonsVisibilityForRegisterUser(false);
                refreshRoomButtons();
            } else {
                setPrivButtonVisibilityBasedOnOpenedRooms(nickname);
            }
        } else {
            setPrivButtonVisibilityBasedOnOpenedRooms(nickname);
        }

        // Fades the panel in from fully transparent over 150 ms.
        binding.topLayout.setVisibility(VISIBLE);
        binding.topLayout.setAlpha(0.f);
        binding.topLayout.animate().setDuration(150).alpha(1.f)
                .setListener(new AnimatorEndClearListener(binding.topLayout));
    }

    /**
     * Ukrywa panel z informacjami o użytkowniku.
     */
    public final void hideProfile(final boolean passEvent) {
        Logger2.writer.log("hide", new Object[0]);

        binding.topLayout.animate().setDuration(150).alpha(0.f)
                .setListener(new HideAndClearAnimatorListener(binding.topLayout));

        lifecycleHelper.destroyAd();

        // After this, no event handlers run, so the later nulling of profileData cannot race with
        // the enter/exit handlers that read it.
        EventBus.getDefault().unregister(this);

        pendingProfile = null;
        profileData = null;
        if (disposables != null) {
            disposables.dispose();
        }

        if (!passEvent) {
            EventBus.getDefault().post(new ProfileClosedEvent());
        }
    }

    /**
     * Aktualizuje pokoje z jakimi jest użytkownik zarejestrowany.
     * Aktualizuje stan przycisków pokojowych.
     */
    public final void refreshRoomButtons() {
        AppUtils.checkMainThread();

        // Without both a registered session and a registered profile there is no room list, so
        // only the priv button is updated.
        if (!SessionManager.instance.isRegistered() || !registered) {
            setPrivButtonVisibilityBasedOnOpenedRooms(profileData.username);
            return;
        }

        // The room query's subscription goes into disposables, so hiding the profile cancels a
        // result that is still pending.
        ConsumerSingleObserver callback = new ConsumerSingleObserver<>(new ProfileCallbacks(this), new ResultHandler(6));
        profileData.rooms.subscribe(callback);
        disposables.add(callback);
    }

    private void setUserRoomsList(final Collection<Room> rooms) {
        // Ignored when no adapter exists, which is the case when the room list was never set up
        // for an unregistered profile or session.
        if (roomsAdapter != null) {
            roomsAdapter.setRooms(rooms);
            setButtonsVisibilityForRegisterUser(!rooms.isEmpty());
            // Leaves roomName holding the last room's name; an empty collection keeps the previous
            // value.
            for (final Room room : rooms) {
                this.roomName = room.getName();
            }
        }
    }

    private void setButtonsVisibilityForRegisterUser(final boolean isVisible) {
        binding.subtitleView.setVisibility(isVisible ? VISIBLE : GONE);
        binding.secondButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The priv button is shown only when an opened room is found for this username; the subtitle
     * is hidden and any listed rooms are cleared.
     */
    private void setPrivButtonVisibilityBasedOnOpenedRooms(final String privName) {
        RoomState room = backendService.getOpenedRoomsState().findRoomByUsername(privName);
        final boolean isRoomOpened = (room != null);
        binding.subtitleView.setVisibility(GONE);
        if (roomsAdapter != null) {
            roomsAdapter.clearRooms();
        }
        binding.secondButton.setVisibility(isRoomOpened ? VISIBLE : GONE);
    }

    /**
     * Włącza lub blokuje kontrolki przełączników.
     * Wyłączone są wtedy, gdy brak połączenia sieciowego.
     */
    public final void setSwitchesEnabled(final boolean enabled, final CustomSwitchCompatView... switches) {
        for (final CustomSwitchCompatView switchCompat : switches) {
            if (enabled) {
                switchCompat.getSwitch().setClickable(true);
                switchCompat.getSwitch().setEnabled(true);
                // The wrapper's click listener is used only while disabled, so a tap on a disabled
                // switch reaches the DialogClickListener instead of doing nothing.
                switchCompat.setOnClickListener(null);
            } else {
                switchCompat.getSwitch().setClickable(false);
                switchCompat.getSwitch().setEnabled(false);
                switchCompat.setOnClickListener(new DialogClickListener(5, this));
            }
        }
    }

    /**
     * Włącza blokadę użytkownika wysyłając komendę PrivsBackendService.
     */
    public final void enableBlock() {
        // The switch is updated before the request is sent, so the UI shows the new state without
        // waiting for the reply.
        setSwitchChecked(binding.thirdSwitch.getSwitch(), true);
        Completable task = backendService.getFriendsEnemiesState().requestIgnoreState(nickname, true);
        CallbackCompletableObserver subscription = new CallbackCompletableObserver(new i0_2(7), AppCompatDelegateHolder.delegate);
        task.subscribe(subscription);
        // Added to disposables so hideProfile cancels the request; like the other request methods,
        // it expects showProfile to have created the composite.
        disposables.add(subscription);
    }

    /**
     * Wyłącza blokadę użytkownika wysyłając komendę PrivsBackendService.
     */
    public final void disableBlock() {
        setSwitchChecked(binding.thirdSwitch.getSwitch(), false);
        Completable task = backendService.getFriendsEnemiesState().requestIgnoreState(nickname, false);
        CallbackCompletableObserver subscription = new CallbackCompletableObserver(new i0_2(7), AppCompatDelegateHolder.delegate);
        task.subscribe(subscription);
        disposables.add(subscription);
    }

    /**
     * Odznacza pierwszy przełącznik i wysyła żądanie do serwera.
     */
    public final void updateSoundSetting() {
        // Unchecks the first (enemy) switch and sends a UserLookupMessage with the flag false;
        // updateMessageSetting does the same for the second switch with the flag true.
        setSwitchChecked(binding.firstSwitch.getSwitch(), false);
        if (backendService != null) {
            AppUtils.checkMainThread();
            ServiceClient client = backendService.getApiHolder().get();
            // userId and nickname come from the last showProfile call.
            Completable task = client.sendRoomRequest(UserLookupMessage.ofUserId(userId, nickname, false));
            CallbackCompletableObserver subscription = new CallbackCompletableObserver(
                    new com.google.firebase.crashlytics.c_2(5, this), AppCompatDelegateHolder.delegate);
            task.subscribe(subscription);
            disposables.add(subscription);
        }
    }

    /**
     * Odznacza drugi przełącznik i wysyła żądanie do serwera.
     */
    public final void updateMessageSetting() {
        setSwitchChecked(binding.secondSwitch.getSwitch(), false);
        if (backendService != null) {
            AppUtils.checkMainThread();
            ServiceClient client = backendService.getApiHolder().get();
            Completable task = client.sendRoomRequest(UserLookupMessage.ofUserId(userId, nickname, true));
            CallbackCompletableObserver subscription = new CallbackCompletableObserver(
                    new com.google.firebase.crashlytics.a_2(5, this), AppCompatDelegateHolder.delegate);
            task.subscribe(subscription);
            disposables.add(subscription);
        }
    }

    /**
     * Ustawia znacznik.
     *
     * @param switchCompat Kontrolka na której ma być ustawiany znacznik
     * @param isChecked    Oczekiwany stan kontrolki
     */
    public static void setSwitchChecked(final SwitchCompat switchCompat, final boolean isChecked) {
        // Changes the switch only when its state differs from the requested one.
        if (switchCompat.isChecked() != isChecked) {
            switchCompat.setChecked(isChecked);
        }
    }

    /**
     * Obsługuje zmianę statusu połączenia sieciowego.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NetworkConnectedEvent event) {
        // The event is sticky, so the last known state is also applied when the view registers.
        final var status = event.networkDetails;
        int networkType = status.connectionType;
        networkConnected = status.isConnected;
        //noinspection HardcodedFormatSpecifier
        Logger2.writer.log("NetworkConnectedEvent, type: %d, connected: %b", networkType, networkConnected);
        setSwitchesEnabled(networkConnected, binding.thirdSwitch, binding.secondSwitch, binding.firstSwitch);
    }

    /**
     * Ładuje / usuwa reklamę przy wznowieniu / pauzie MainActivity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final OnActivityResumePauseEvent event) {
        Class activityClass = event.activityClass;
        OnActivityResumePauseEvent.LifecycleMethod lifeCycleMethod = event.lifecycleMethod;
        Logger2.writer.log("OnActivityResumePauseEvent: %s, lifeCycleMethod: %s", activityClass, lifeCycleMethod);

        // Only MainActivity lifecycle events affect the banner; pause always destroys the ad.
        if (event.activityClass.equals(MainActivity.class)) {
            if (lifeCycleMethod.equals(OnActivityResumePauseEvent.LifecycleMethod.RESUME)) {
                // On resume, an unregistered shown user gets an ad. Otherwise, including when no
                // profile is shown, the ad loads only if the session is unregistered, and the
                // early return skips the pause check.
                if (profileData != null && !profileData.isRegistered) {
                    lifecycleHelper.loadAd();
                } else {
                    AppUtils.checkMainThread();
                    if (!SessionManager.instance.isRegistered()) {
                        lifecycleHelper.loadAd();
                        return;
                    }
                }
            }

            if (lifeCycleMethod.equals(OnActivityResumePauseEvent.LifecycleMethod.PAUSE)) {
                lifecycleHelper.destroyAd();
            }
        }
    }

    /**
     * Obsługuje nowy stan sesji.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ServiceSessionStateEvent event) {
        // Replays a request parked in pendingProfile; when this is delivered during registration
        // inside showProfile, pendingProfile is still null, so nothing is shown twice.
        backendService = (PrivsBackendService) event.service;
        if (pendingProfile != null) {
            showProfile(pendingProfile);
        }
    }

    /**
     * Zapamiętuje pokój / priv, w którym znajduje się użytkownik.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final InternalAppStateEvent event) {
        // Read later by showProfile to decide whether the bad-behaviour button is visible.
        userType = event.activeChannel;
    }

    /**
     * Odpowiedź na wejście użytkownika do pokoju.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UserEnterRoomEvent event) {
        Logger2.writer.log(" --> UserEnterRoomEvent: %s", event);
        // Reads profileData, so it relies on the view being unregistered whenever profileData is
        // null.
        if (event.user.getUsername().equals(profileData.username)) {
            refreshRoomButtons();
        }
    }

    /**
     * Odpowiedź na wejście przyjaciela / wroga do pokoju.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyEnterRoomEvent event) {
        Logger2.writer.log(" --> UserEnterRoomEvent: %s", event);
        // Friend and enemy events carry the name through userData rather than through a user
        // object.
        if (event.userData.getName().equals(profileData.username)) {
            refreshRoomButtons();
        }
    }

    /**
     * Odpowiedź na wyjście użytkownika z pokoju.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UserExitRoomEvent event) {
        Logger2.writer.log(" --> UserExitRoomEvent: %s", event);
        if (event.user.getUsername().equals(profileData.username)) {
            refreshRoomButtons();
        }
    }

    /**
     * Odpowiedź na wyjście przyjaciela / wroga z pokoju.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyExitRoomEvent event) {
        Logger2.writer.log(" --> UserExitRoomEvent: %s", event);
        if (event.userData.getName().equals(profileData.username)) {
            refreshRoomButtons();
        }
    }

    /**
     * Ukrywa profil po wejściu do kanału.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EnterChannelEvent event) {
        // Passes true, so no ProfileClosedEvent is posted when the profile closes because a
        // channel was entered.
        hideProfile(true);
    }
}
