/*
 * Serves as the app-wide, main-thread singleton that ties together the REST API client, the
 * connection to the background service, the app-side state manager and the local object stores.
 * API calls such as captcha fetch, login and abuse reports run on the io scheduler and deliver
 * their results on the main thread, while commands to the service go through serviceConnection as
 * Completables. Login state lives in stateManager: setActiveCredentials writes it, logout clears
 * it, and regenerateSessionId, updateUsername, sendDatabaseUpdate and saveDeviceId each patch a
 * single field. Room data arrives through notifyNewRoomsGroupData, is kept in rd and is broadcast
 * with EventBus events, which credential changes post again. init must run before getInstance
 * returns anything but null.
 */
package pl.obsalix.czateria.backend;

import android.content.Context;
import android.location.Location;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.androidtoolbox.utils.TimberUtils;
import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.backend.api.CzateriaApi;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsData;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.api.response.BaseCzateriaApiResponse;
import pl.obsalix.czateria.backend.api.response.LoginResponse;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import pl.obsalix.czateria.backend.event.NewRoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;
import pl.obsalix.czateria.backend.interfaces.OnRoomEventsListener;
import pl.obsalix.czateria.backend.objectbox.AppObjectBoxs;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSDatabaseUpdateMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSShowFriendsMessage;
import pl.obsalix.czateria.backend.state.app.AppSideStateManager;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.StateManager;
import pl.obsalix.czateria.comp.captcha.CaptchaResponse;
import pl.obsalix.czateria.comp.dialog.fragment.SendAbuseFragment;
import pl.obsalix.czateria.comp.main.event.SessionRegenerationImpossibleEvent;
import pl.obsalix.czateria.util.DeviceUtils;
import pl.obsalix.czateria.util.ReportAbuseUtils;
import pl.obsalix.czateria.util.StringUtils;
import pl.obsalix.czateria.util.location.LocationGetter;

import timber.log.Timber;

public class CzateriaContentProvider {

    /**
     * Assigned during field initialization, before the constructor body runs, so the API client
     * exists even while the other collaborators are being built.
     */
    public final CzateriaApi api = CzateriaApi.getInstance();
    public final UserPreferencesManager preferencesManager;
    public final CzateriaServiceConnection serviceConnection;

    public final AppSideStateManager stateManager;
    public final AppObjectBoxs objectBoxs;

    /**
     * Replaced on every successful rooms notification by storeRoomsData and null until the first
     * one; logout checks for null before resetting it.
     */
    public RoomsData rd;

    /**
     * Set once by init and never cleared in this class, so getInstance returns null until init has
     * run.
     */
    private static CzateriaContentProvider instance;

    public static void init(Context context) {
        Utils.checkMainThread();
        // A repeated init is ignored, so the Context given on the first call is the one the
        // service connection, state manager and stores keep.
        if (instance == null) {
            instance = new CzateriaContentProvider(context);
        }
    }

    public static CzateriaContentProvider getInstance() {
        Utils.checkMainThread();
        return instance;
    }

    private CzateriaContentProvider(Context context) {
        // Construction order matters: AppSideStateManager takes the service connection, and
        // UserPreferencesManager needs both this provider and the state manager, so it is created
        // last.
        serviceConnection = new CzateriaServiceConnection(context, this);
        stateManager = new AppSideStateManager(serviceConnection, context);
        objectBoxs = new AppObjectBoxs(context);
        preferencesManager = new UserPreferencesManager(this, stateManager);
    }

    public final Single<CaptchaResponse> fetchCaptcha() {
        Utils.checkMainThread();
        // The current time in milliseconds is sent with each request, so two calls never send the
        // same value.
        return api.getCaptcha("aa", System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<LoginResponse> login(String login, String password,
            Room room, String captchaUid,
            String captchaResponse, Integer xor) {

        Utils.checkMainThread();
        // The captcha flag is true only when both captcha fields are non-null; for example a uid
        // with a null response sends false. room must be non-null because its name and id are
        // read.
        boolean isCaptchaProvided = captchaUid != null && captchaResponse != null;
        Utils.checkMainThread();
        return api.apiService
                .login(captchaUid, captchaResponse, isCaptchaProvided, login, password,
                        room.getName(), room.getId(), "eeeee", xor, Utils.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final void joinRoom(Room room, OnRoomEventsListener listener) {
        Utils.checkMainThread();
        serviceConnection.enterRoom(room, listener);
    }

    /**
     * Check logged in username.
     */
    public final boolean isCurrentUsername(String username) {
        Utils.checkMainThread();
        // A null argument always yields false, and a non-null name yields false when no user is
        // stored, because equals then gets null.
        String current = getUsername();
        return username != null && username.equals(current);
    }

    /**
     * Set logged in user credentials.
     */
    public final Completable setActiveCredentials(String setUsername,
            String setSessionId, String setPassword, long loginTimestamp,
            final Context context) {
        Utils.checkMainThread();
        Timber.d("setActiveCredentials, username: %s, loginTimestamp: %s", setUsername, loginTimestamp);
        // This check runs when the method is called, not on subscription, so a second login
        // without logout throws straight away instead of producing an error Completable.
        if (stateManager.state.getSessionId() != null) {
            throw new IllegalStateException("Active credentials already set, logout first");
        }
        // Nothing is written until the Completable is subscribed. It completes only after
        // preferences load and all events are posted, and every failure path clears the state so a
        // half-set login does not remain.
        Completable completable = Completable.create(emitter -> {
            Timber.d("setActiveCredentials setUsername = %s, setSessionId = %s",
                    setUsername, setSessionId);
            AppState.Builder builder = new AppState.Builder();
            builder.username = setUsername;
            builder.sessionId = setSessionId;
            builder.password = setPassword;
            builder.loginTimestampMilliseconds = loginTimestamp;
            // Credentials are written before the device id is resolved, so a stored device id from
            // earlier is read back on the next line.
            stateManager.updateState(builder.build());
            // Stored device id, else Android id, else advertising id or a random UUID
            String deviceId;
            Single<String> ds;
            // A stored id is reused without being written again; only an id newly taken from the
            // Android id, the advertising id or a random UUID passes through saveDeviceId.
            if ((deviceId = stateManager.state.getDeviceId()) != null) {
                ds = Single.just(deviceId);
            } else {
                Single<String> ids;
                if ((deviceId = DeviceUtils.getAndroidId(context)) != null) {
                    ids = Single.just(deviceId);
                } else {
                    // The advertising id lookup runs off the main thread and returns to it before
                    // the UUID fallback and the save run.
                    ids = DeviceUtils.getAdvertisingId(context)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(CzateriaContentProvider::fallbackDeviceId);
                }
                ds = ids.flatMap(this::saveDeviceId);
            }
            ds
                    .subscribe(
                            savedDeviceId -> {
                                getUserPreferences()
                                        .subscribe(p -> {
                                            // Preferences are applied to the visible rooms before
                                            // the group list and the default group's rooms are
                                            // posted, so subscribers get filtered lists; the
                                            // credentials event and onComplete come last.
                                            rd.updateVisibleRooms(p);
                                            EventBus.getDefault().postSticky(
                                                    new RoomsGroupsListUpdateEvent(
                                                            rd.getGroups()));
                                            EventBus.getDefault().post(
                                                    new RoomsListUpdateEvent(
                                                            rd.getRoomsInGroup(
                                                                    RoomsGroup.DEFAULT),
                                                            RoomsGroup.DEFAULT
                                                    )
                                            );
                                            EventBus.getDefault().postSticky(
                                                    new ActiveCredentialsUpdateEvent());
                                            emitter.onComplete();
                                        }, throwable -> {
                                            // A preferences failure leaves the credentials and
                                            // device id already written, so the state is cleared
                                            // here before the error is passed on.
                                            stateManager.clear();
                                            emitter.onError(throwable);
                                        }
                                );
                            }, throwable -> {
                                // A failure while resolving or saving the device id clears the
                                // state the same way.
                                stateManager.clear();
                                emitter.onError(throwable);
                            });
        });
        return completable;
    }

    public final String getUsername() {
        Utils.checkMainThread();
        return stateManager.state.getUsername();
    }

    /**
     * Check if user is registered.
     */
    public final boolean isRegistered() {
        Utils.checkMainThread();
        // Registered means the stored state has a password; regenerateSessionId relies on this to
        // log in again without a captcha.
        return stateManager.state.hasPassword();
    }

    public final void logout() {
        Utils.checkMainThread();
        // Logout runs in this order: clear stored gifs and state, drop the preferences held by the
        // manager, tell subscribers the credentials changed, reset room visibility if room data
        // exists, and reset the service last.
        objectBoxs.lastUsedGifBox.removeAll();
        stateManager.clear();
        preferencesManager.preferences = null;
        EventBus.getDefault().postSticky(new ActiveCredentialsUpdateEvent());
        if (rd != null) {
            rd.resetRooms();
            EventBus.getDefault().postSticky(new RoomsGroupsListUpdateEvent(rd.getGroups()));
            EventBus.getDefault().post(
                    new RoomsListUpdateEvent(
                            rd.getRoomsInGroup(
                                    RoomsGroup.DEFAULT
                            ),
                            RoomsGroup.DEFAULT
                    )
            );
        }
        serviceConnection.resetService();
    }

    /**
     * Package-level access to the same state manager, exposed through its StateManager type.
     */
    StateManager getStateManager() {
        return stateManager;
    }

    public final void bindService() {
        Utils.checkMainThread();
        serviceConnection.destroy();
    }

    public final Single<UserPreferences> getUserPreferences() {
        Utils.checkMainThread();
        // Both setActiveCredentials and notifyNewRoomsGroupData apply the result of this call to
        // the rooms data.
        return preferencesManager.getPreferences(true);
    }

    public static boolean hasActivePackage() {
        // Uses the last time stored in multi-process preferences and the Constants.twelveDaysMs
        // window.
        return isPackageActive(MultiProcessAppPreferences.getLastPuTime(), Constants.twelveDaysMs);
    }

    public static boolean isPackageActive(long lastPuTime, long time) {
        Utils.checkMainThread();
        boolean olderThan = checkPackageTime(lastPuTime, time);
        Utils.checkMainThread();
        boolean updateOlderThan = PackageTimeUtils.isUpdateOlderThan(time);
        // Returns true when either check is true, so one of the two time checks alone is enough.
        return olderThan || updateOlderThan;
    }

    private static boolean checkPackageTime(long lastPuTime, long time) {
        Utils.checkMainThread();
        return PackageTimeUtils.isOlderThan(lastPuTime, time);
    }

    public final Completable requestFriendsList() {
        Utils.checkMainThread();
        // The friends request goes to the service through sendToAnyRoom rather than sendMessage.
        return serviceConnection.sendToAnyRoom(new OTSShowFriendsMessage());
    }

    public final Completable sendPrivMessage(DPrivMessage privMessage) {
        Utils.checkMainThread();
        return serviceConnection.sendPrivMessage(privMessage);
    }

    public final void cleanupOldMessages() {
        Utils.checkMainThread();
        objectBoxs.updateRateUs(30);
    }

    public final void unbindService() {
        Utils.checkMainThread();
        serviceConnection.connectIfNeeded();
    }

    public final Single<BaseCzateriaApiResponse> sendAbuseReport(
            SendAbuseFragment.AbuseReport abuseReport,
            Context context
    ) {

        Utils.checkMainThread();
        // Builds the report text first, then sends it as plain-text multipart parts: captcha uid
        // and answer, a fixed "1", two fixed strings, four labelled fields and the report prefixed
        // as a base64 HTML data URI. String.valueOf turns a null field into the text "null".
        return ReportAbuseUtils.buildReport(
                context,
                abuseReport.roomName,
                abuseReport.reportedNick,
                abuseReport.reportingNick,
                abuseReport.reason,
                abuseReport.messages)
                .flatMap((Function<String, SingleSource<? extends BaseCzateriaApiResponse>>) email -> api.apiService.sendAbuseReport(
                        RequestBody.create(MediaType.parse("text/plain"), abuseReport.captchaUid),
                        RequestBody.create(MediaType.parse("text/plain"), abuseReport.captchaResponse),
                        RequestBody.create(MediaType.parse("text/plain"), "1"),
                        RequestBody.create(MediaType.parse("text/plain"), "Czateria zg\u0142oszono nadu\u017cycie"),
                        RequestBody.create(MediaType.parse("text/plain"), "naduzycie"),
                        RequestBody.create(MediaType.parse("text/plain"),
                                "Nazwa pokoju: ".concat(String.valueOf(abuseReport.roomName))),
                        RequestBody.create(MediaType.parse("text/plain"),
                                "Nick zg\u0142aszanego: ".concat(String.valueOf(abuseReport.reportedNick))),
                        RequestBody.create(MediaType.parse("text/plain"),
                                "Nick zg\u0142aszaj\u0105cego: ".concat(String.valueOf(abuseReport.reportingNick))),
                        RequestBody.create(MediaType.parse("text/plain"),
                                "Pow\u00f3d zg\u0142oszenia: ".concat(String.valueOf(abuseReport.reason))),
                        RequestBody.create(MediaType.parse("text/plain"),
                                "data:text/html;base64,".concat(String.valueOf(email))))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public final Completable sendDatabaseUpdate(String password) {
        Utils.checkMainThread();
        // The password is stored locally only after the service accepts the update; if sending
        // fails, andThen never runs and the old password stays.
        return serviceConnection.sendToAnyRoom(OTSDatabaseUpdateMessage.login(password))
                .andThen((CompletableSource) observer -> {
            AppState.Builder builder = new AppState.Builder();
            builder.password = password;
            stateManager.updateState(builder.build());
            EventBus.getDefault().postSticky(new ActiveCredentialsUpdateEvent());
            Timber.d("Active credentials password update successfully");
            observer.onComplete();
        });
    }

    public final Completable updateAvatar(File avatarFile, String avatarId) {
        Utils.checkMainThread();
        // An empty avatarId counts as missing. Invalid input comes back as an error Completable
        // instead of being thrown.
        if (avatarFile == null && StringUtils.isNullOrEmpty(avatarId)) {
            return Completable.error(new IllegalArgumentException(
                    "avatarFile or avatarId mus be specified"
            ));
        }
        return serviceConnection
                .sendMessage(CzateriaServiceProtocol.createAvatarMessage(avatarFile, avatarId));
    }

    public final Completable updateUserLocation(Location location) {
        Utils.checkMainThread();
        // A null location stores the coordinates as 0 and 0. The values are stored before the
        // rooms-group request is sent, and the log line reads the old values before they are
        // overwritten.
        int setLat = (location != null)
                ? LocationGetter.encodeCoordinate(location.getLatitude()) : 0;
        int setLon = (location != null)
                ? LocationGetter.encodeCoordinate(location.getLongitude()) : 0;
        Timber.v("updateUserLocation, old: (%d, %d), new: (%d, %d)",
                MultiProcessAppPreferences.getLatStored(),
                MultiProcessAppPreferences.getLonStored(), setLat, setLon);
        MultiProcessAppPreferences.setLat(setLat);
        MultiProcessAppPreferences.setLon(setLon);
        return serviceConnection.sendMessage(
                CzateriaServiceProtocol.createRequestRoomsGroupMessage());
    }

    /**
     * Unlike the public methods, this one does not check for the main thread.
     */
    final Completable regenerateSessionId(Room room) {
        Timber.d("regenerateSessionId");
        if (!isRegistered()) {
            return Completable.error(new Exception("Can't regenerate because not registered user"));
        }
        // The credentials are read when the method is called, not on subscription, so a later
        // state change does not affect this login.
        final AppState credentials = stateManager.state;
        // Logs in again with the stored name and password and no captcha, which makes login send
        // the captcha flag as false.
        return Completable.create(emitter -> login(
                credentials.getUsername(),
                credentials.getPassword(),
                room,
                null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (LoginResponse loginResponse) -> {
                            String sessionId = loginResponse.getUserId();
                            if (sessionId != null) {
                                Timber.d("updateSessionId setSessionId = %s", sessionId);
                                AppState.Builder builder = new AppState.Builder();
                                builder.sessionId = sessionId;
                                stateManager.updateState(builder.build());
                                Timber.d("Active credentials sessionId update successfully");
                                emitter.onComplete();
                            } else {
                                // A response without a user id fails the Completable, then posts
                                // SessionRegenerationImpossibleEvent so the UI can react.
                                emitter.onError(new Exception("Can't regenerate sessionId because null, "
                                        + "response = " + Utils.gson.toJson(loginResponse)));
                                EventBus.getDefault().post(new SessionRegenerationImpossibleEvent());
                            }
                        },
                        emitter::onError
                ))
                .observeOn(AndroidSchedulers.mainThread());
    }

    final void updateUsername(String username) {
        // Only the username field is set in the builder; a sticky credentials event tells
        // subscribers it changed.
        Timber.d("updateUsername setUsername = %s", username);
        AppState.Builder builder = new AppState.Builder();
        builder.username = username;
        stateManager.updateState(builder.build());
        EventBus.getDefault().postSticky(new ActiveCredentialsUpdateEvent());
        Timber.d("Active credentials username update successfully");
    }

    private static Single<String> fallbackDeviceId(String s) throws Exception {
        // A null advertising id becomes a random UUID, so the chain always yields a non-null
        // device id.
        return s != null ? Single.just(s) : Single.just(UUID.randomUUID().toString());
    }

    /**
     * Saves the id into the state and passes the same value on so the caller's chain can continue.
     */
    private Single<String> saveDeviceId(String deviceId) throws Exception {
        AppState.Builder builder = new AppState.Builder();
        builder.deviceId = deviceId;
        stateManager.updateState(builder.build());
        return Single.just(deviceId);
    }

    final void notifyNewRoomsGroupData(RoomsGroupResponse[] roomsGroupResponses,
            Throwable error) {
        if (error != null) {
            // An error is posted only when no NewRoomsDataEvent is already sticky, so earlier
            // successful data is never replaced by a later failure.
            if (EventBus.getDefault().getStickyEvent(NewRoomsDataEvent.class) == null) {
                EventBus.getDefault().postSticky(new NewRoomsDataEvent(error));
            }
        } else {
            if (isRegistered()) {
                getUserPreferences()
                        .subscribe(p -> {
                            storeRoomsData(roomsGroupResponses, p);
                        }, throwable -> {
                            // Network errors are not logged as errors. Either way the rooms are
                            // still stored, just without preferences applied.
                            TimberUtils.logErrorExcept(
                                    throwable, "notifyNewRoomsGroupData -> getUserPreferences",
                                    UnknownHostException.class,
                                    ConnectException.class,
                                    SocketTimeoutException.class
                            );
                            storeRoomsData(roomsGroupResponses, null);
                        });
            } else {
                storeRoomsData(roomsGroupResponses, null);
            }
        }
    }

    private void storeRoomsData(
            RoomsGroupResponse[] roomsGroupResponses,
            UserPreferences userPreferences
    ) {
        // Each call replaces rd and the sticky event, so late subscribers always get the newest
        // rooms data.
        rd = new RoomsData(roomsGroupResponses, userPreferences);
        EventBus.getDefault().postSticky(new NewRoomsDataEvent(rd));
    }
}
