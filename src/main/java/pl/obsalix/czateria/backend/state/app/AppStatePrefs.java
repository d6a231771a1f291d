package pl.obsalix.czateria.backend.state.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application state backed by the <code>appSideState</code> shared preferences. Each getter reads the stored
 * value and falls back to the in-memory field when nothing is stored.
 * <p/>
 * If you want to change some parameters of the state please use
 * {@link pl.obsalix.czateria.backend.state.app.AppState.Builder}
 *
 * @see pl.obsalix.czateria.backend.state.app.AppState.Builder - for more details how use builder
 * @see AppState - for more details
 */
public class AppStatePrefs extends AppState {

    // app
    public static final String APP_SIDE_STATE = "appSideState";

    // fields
    public static final String SESSION_ID = "sessionId";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String DEVICE_ID = "deviceId";
    public static final String NICK_COLOR_ID = "nickColorId";
    public static final String AVATAR_ID = "avatarId";
    public static final String LOGIN_TIMESTAMP_MILLIS = "loginTimestampMilliseconds";
    public static final String MAX_PRIV_COUNT = "maxPrivCount";

    final SharedPreferences prefs;

    private AppStatePrefs(Context context) {
        super();
        this.prefs = context.getApplicationContext().getSharedPreferences(APP_SIDE_STATE, Context.MODE_PRIVATE);
    }

    /**
     * Create an instance of {@link pl.obsalix.czateria.backend.state.app.AppStatePrefs}.
     *
     * @param context An instance of Android's context
     * @return {@link pl.obsalix.czateria.backend.state.app.AppStatePrefs} instance to use
     * @throws NullPointerException if the context is null
     */
    public static AppStatePrefs create(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is Null!");
        }

        return new AppStatePrefs(context);
    }

    public final void clearPrefs() {
        prefs.edit().clear().apply();
    }

    @Override
    public final String getUsername() {
        return prefs.getString(USERNAME, this.username);
    }

    @Override
    public final String getSessionId() {
        return prefs.getString(SESSION_ID, this.sessionId);
    }

    @Override
    public final String getPassword() {
        return prefs.getString(PASSWORD, this.password);
    }

    @Override
    public final String getDeviceId() {
        return prefs.getString(DEVICE_ID, this.deviceId);
    }

    @Override
    public final int getNickColorId() {
        return prefs.getInt(NICK_COLOR_ID, this.nickColorId);
    }

    @Override
    public final long getLoginTimestampMilliseconds() {
        return prefs.getLong(LOGIN_TIMESTAMP_MILLIS, this.loginTimestampMilliseconds);
    }

    @Override
    public final String getAvatarId() {
        return prefs.getString(AVATAR_ID, this.avatarId);
    }

    @Override
    public final int getMaxPrivCount() {
        return prefs.getInt(MAX_PRIV_COUNT, this.maxPrivCount);
    }
}
