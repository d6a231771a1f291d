/*
 * An AppState whose getters read the private "appSideState" SharedPreferences first and fall back
 * to the instance fields. Nothing in this class assigns those fields, so the fallbacks are the
 * defaults set by the AppState constructor. AppStateManager reads through these getters in
 * buildState and writes the same keys in applyState and clearState. createdDate and
 * loginTimestampMilliseconds have no override, so AppStateManager reads those two keys directly.
 */
package pl.obsalix.czateria.backend.state.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import pl.obsalix.czateria.CzateriaApplication;

public final class PrefsAppState extends AppState {

    public final SharedPreferences preferences;

    public PrefsAppState(CzateriaApplication application) {
        preferences = application.getApplicationContext().getSharedPreferences("appSideState", Context.MODE_PRIVATE);
    }

    @Override
    public final String getSessionId() {
        return this.preferences.getString("sessionId", this.sessionId);
    }

    @Override
    public final String getUsername() {
        return this.preferences.getString("username", this.username);
    }

    @Override
    public final String getPassword() {
        // Returns the stored encoded form, not plain text; AppStateManager.buildState decodes it.
        return this.preferences.getString("password", this.password);
    }

    @Override
    public final String getDeviceId() {
        return this.preferences.getString("deviceId", this.deviceId);
    }

    @Override
    public final int getNickColorId() {
        // With no saved key this returns 0, the default set by the AppState constructor.
        return this.preferences.getInt("nickColorId", this.nickColorId);
    }

    @Override
    public final String getAvatarId() {
        // Falls back to "0" when no avatar has been saved.
        return this.preferences.getString("avatarId", this.avatarId);
    }

    @Override
    public final int getMaxPrivCount() {
        return this.preferences.getInt("maxPrivCount", this.maxPrivCount);
    }

    @Override
    public final Set<String> getReconnectedChannelsIds() {
        // Android's getStringSet returns a set that callers must not modify; with no saved key,
        // the fallback is the empty set made by the AppState constructor.
        return this.preferences.getStringSet("reconnectedChannelsIds", this.reconnectedChannelsIds);
    }
}
