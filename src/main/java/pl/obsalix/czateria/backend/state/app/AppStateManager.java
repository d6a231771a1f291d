/*
 * Owns the in-memory AppState, loads it from PrefsAppState, writes each update to both memory and
 * SharedPreferences, and notifies the background service through ServiceClient. buildState runs at
 * construction and again after clearState wipes the preferences. applyState merges only the fields
 * that are set, sends a NickColorMessage when the colour changes, and ends by sending the whole
 * state. Each service call returns a Completable that is subscribed with a
 * CallbackCompletableObserver on AppCompatDelegateHolder.delegate, and no method waits for it to
 * finish.
 */
package pl.obsalix.czateria.backend.state.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;

import androidx.appcompat.app.q_2;
import androidx.appcompat.widget.i0_2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import app.chat.bridge.ServiceClient;
import app.chat.messages.ChatMessageHelper;
import app.ui.util.AppCompatDelegateHolder;
import app.ui.util.PolishText;

import message.NickColorMessage;

import logging.Logger2;

import io.reactivex.Completable;

public class AppStateManager {

    /**
     * May be null; every method then skips the preference reads and writes, and buildState falls
     * back to AppState defaults.
     */
    public final PrefsAppState prefs;
    /**
     * May be null, in which case no message is sent to the service.
     */
    public final ServiceClient serverChannel;
    /**
     * Replaced by clearState and changed field by field by applyState; getCredentials returns this
     * same instance.
     */
    public AppState state;

    public AppStateManager(PrefsAppState prefs, ServiceClient serverChannel) {
        this.prefs = prefs;
        this.serverChannel = serverChannel;
        this.state = buildState();
    }

    /** The current state's credentials (the payment screen reads the Bearer token). */
    public final AppState getCredentials() {
        return state;
    }

    public final AppState buildState() {

        AppState.Builder builder = new AppState.Builder();
        PrefsAppState prefs = this.prefs;
        if (prefs != null) {
            SharedPreferences preferences = prefs.preferences;

            builder.username = prefs.getUsername();
            builder.sessionId = prefs.getSessionId();

            // The stored password is Base64 of a xorWithKey result; it is decoded as UTF-8 and
            // passed through xorWithKey, the same call applyState uses before encoding. A null or
            // empty stored value yields a null password.
            String getPassword = prefs.getPassword();
            String password = null;
            if (!PolishText.isNullOrEmpty(getPassword)) {
                String decodedObfuscatedText = new String(Base64.decode(getPassword, Base64.NO_WRAP), StandardCharsets.UTF_8);
                password = ChatMessageHelper.xorWithKey(decodedObfuscatedText);
            }
            builder.password = password;

            // PrefsAppState has no getter override for createdDate or loginTimestampMilliseconds,
            // so these keys are read directly with its fields as fallbacks.
            builder.createdDate = preferences.getString("createdDate", prefs.createdDate);
            builder.deviceId = prefs.getDeviceId();
            // A missing key falls back to the PrefsAppState field, which its AppState constructor
            // set to 0, so the result is 0 rather than -1.
            builder.nickColorId = prefs.getNickColorId();
            builder.loginTimestampMilliseconds = preferences.getLong("loginTimestampMilliseconds", prefs.loginTimestampMilliseconds);
            builder.avatarId = prefs.getAvatarId();
            builder.maxPrivCount = prefs.getMaxPrivCount();
            builder.reconnectedChannelsIds = prefs.getReconnectedChannelsIds();

        } else {

            // Without preferences, every value comes from a fresh AppState: null strings,
            // nickColorId 0, avatarId "0" and an empty set.
            AppState appState = new AppState();
            builder.username = appState.username;
            builder.sessionId = appState.sessionId;
            builder.password = appState.password;
            builder.createdDate = appState.createdDate;
            builder.deviceId = appState.deviceId;
            builder.nickColorId = appState.nickColorId;
            builder.loginTimestampMilliseconds = appState.loginTimestampMilliseconds;
            builder.avatarId = appState.avatarId;
            builder.maxPrivCount = appState.maxPrivCount;
            builder.reconnectedChannelsIds = appState.reconnectedChannelsIds;
        }

        return builder.build();
    }

    /**
     * Clears the stored state and rebuilds it. Unless triggered by the user,
     * the username and password are kept.
     */
    public final void clearState(boolean triggeredByUser) {

        PrefsAppState prefs = this.prefs;
        if (prefs != null) {
            SharedPreferences preferences = prefs.preferences;

            //save old username and password to recover after
            String username = prefs.getUsername();
            // This is the stored, encoded form of the password, so writing it back unchanged keeps
            // it readable by buildState.
            String password = prefs.getPassword();

            // apply() updates the in-memory preferences at once, so the buildState call below
            // already sees the cleared and restored values.
            preferences.edit().clear().apply();

            if (!triggeredByUser) {
                // Putting a null string removes the key, so a username or password that was absent
                // stays absent.
                preferences.edit().putString("username", username).apply();
                preferences.edit().putString("password", password).apply();
            }
        }

        // The session id is logged only as *** or null.
        Object[] args2 = {state.username, state.sessionId == null ? null : "***"};
        Logger2.log.debug("StateManager before clear username = %s, sessionId = %s", args2);
        // After a clear not triggered by the user, only username and password survive; every other
        // field returns to its default.
        state = buildState();
        Object[] args3 = {state.username, state.sessionId == null ? null : "***"};
        Logger2.log.debug("StateManager after clear username = %s, sessionId = %s", args3);

        ServiceClient serviceClient = this.serverChannel;
        if (serviceClient != null) {
            // The service receives request code 5 with the triggeredByUser flag; clearState
            // returns without waiting for the result.
            Message message = Message.obtain(null, 5, 0, 0);
            Bundle data = new Bundle();
            data.putBoolean("triggeredByUser", triggeredByUser);
            message.setData(data);

            Completable task = serviceClient.sendRequest(message);
            i0_2 handler = new i0_2(7);
            q_2 uiScheduler = AppCompatDelegateHolder.delegate;

            task.subscribe(new CallbackCompletableObserver(handler, uiScheduler));
        }
    }

    /**
     * Copies every set field of the given state into the current one and the
     * preferences, then sends the result to the service.
     */
    public final void applyState(AppState state) {

        // The existing instance is changed in place, so references obtained from getCredentials
        // see each update.
        AppState currentState = this.state;

        PrefsAppState prefs = this.prefs;

        String username = state.username;
        // Null strings mean "leave unchanged", so this method cannot reset a string field to null.
        if (username != null) {
            currentState.username = username;
            // The Crashlytics user id follows every username that is applied.
            FirebaseCrashlytics.getInstance().setUserId(username);
            if (prefs != null) {
                prefs.preferences.edit().putString("username", currentState.username).apply();
            }
        }

        String sessionId = state.sessionId;
        if (sessionId != null) {
            currentState.sessionId = sessionId;
            if (prefs != null) {
                prefs.preferences.edit().putString("sessionId", sessionId).apply();
            }
        }

        String password = state.password;
        if (password != null) {
            // Memory keeps the plain password; only the preferences copy is encoded.
            currentState.password = password;

            if (prefs != null) {
                String obfuscatedPassword = null;
                // An empty password is stored as null, which removes the key, so a later
                // buildState yields null while the current state holds "".
                if (!PolishText.isNullOrEmpty(password)) {
                    //save password
                    String obfuscatedText = ChatMessageHelper.xorWithKey(password);
                    obfuscatedPassword = Base64.encodeToString(obfuscatedText.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                }
                prefs.preferences.edit().putString("password", obfuscatedPassword).apply();
            }
        }

        String createdDate = state.createdDate;
        if (createdDate != null) {
            currentState.createdDate = createdDate;

            if (prefs != null) {
                prefs.preferences.edit().putString("createdDate", createdDate).apply();
            }
        }

        String deviceId = state.deviceId;
        if (deviceId != null) {
            currentState.deviceId = deviceId;

            if (prefs != null) {
                prefs.preferences.edit().putString("deviceId", deviceId).apply();
            }
        }

        int nickColorId = state.nickColorId;
        q_2 delegate = AppCompatDelegateHolder.delegate;
        ServiceClient serviceClient = this.serverChannel;
        // Skipped for -1 and for an unchanged value: with the current colour 3, an incoming 3 does
        // nothing, while 5 is stored and sent to the service.
        if (nickColorId != -1 && currentState.nickColorId != nickColorId) {
            currentState.nickColorId = nickColorId;

            if (prefs != null) {
                prefs.preferences.edit().putInt("nickColorId", nickColorId).apply();
            }

            if (serviceClient != null) {
                NickColorMessage nickColorMessage = new NickColorMessage(currentState.nickColorId);
                Completable task = serviceClient.sendMessage(nickColorMessage, true);
                task.subscribe(new CallbackCompletableObserver(new i0_2(7), delegate));
            }
        }

        long loginTimestampMilliseconds = state.loginTimestampMilliseconds;
        // -1 is skipped, but 0 is stored, so a state from the no-argument AppState constructor
        // resets the login time to 0.
        if (loginTimestampMilliseconds != -1) {
            currentState.loginTimestampMilliseconds = loginTimestampMilliseconds;

            if (prefs != null) {
                prefs.preferences.edit().putLong("loginTimestampMilliseconds", loginTimestampMilliseconds).apply();
            }
        }

        String avatarId = state.avatarId;
        if (avatarId != null) {
            currentState.avatarId = avatarId;

            if (prefs != null) {
                prefs.preferences.edit().putString("avatarId", avatarId).apply();
            }
        }

        int maxPrivCount = state.maxPrivCount;
        // The same -1 and unchanged checks as the nick colour apply, but no message is sent.
        if (maxPrivCount != -1 && currentState.maxPrivCount != maxPrivCount) {
            currentState.maxPrivCount = maxPrivCount;

            if (prefs != null) {
                prefs.preferences.edit().putInt("maxPrivCount", maxPrivCount).apply();
            }
        }

        Set<String> reconnectedChannelsIds = state.reconnectedChannelsIds;
        if (reconnectedChannelsIds != null) {
            // The incoming set replaces the current one by reference; because the Builder and the
            // AppState constructor both default to an empty set, applying a state built without
            // ids clears the stored ids.
            currentState.reconnectedChannelsIds = reconnectedChannelsIds;

            if (prefs != null) {
                prefs.preferences.edit().putStringSet("reconnectedChannelsIds", reconnectedChannelsIds).apply();
            }
        }

        // Sent after every call, even when no field changed, carrying the whole merged state as
        // request code 4.
        if (serviceClient != null) {
            Message message = Message.obtain(null, 4, 0, 0);
            message.setData(ChatMessageHelper.bundleError(currentState, null));

            Completable task = serviceClient.sendRequest(message);
            i0_2 handler = new i0_2(7);
            q_2 uiScheduler = AppCompatDelegateHolder.delegate;
            task.subscribe(new CallbackCompletableObserver(handler, uiScheduler));
        }
    }
}
