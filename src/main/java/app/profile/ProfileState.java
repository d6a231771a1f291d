package app.profile;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;

/**
 * What the own-profile screen shows: the nick, whether it is registered, the avatar, the nick
 * colour and the private-talk limit, read from the session and the loaded preferences.
 */
public final class ProfileState {
    public final String username;
    public final boolean registered;
    public final String avatarId;
    public final int nickColor;
    public final int maxPriv;

    public ProfileState(String username, UserPreferences preferences) {
        this.username = username;
        AppUtils.checkMainThread();
        SessionManager sessionManager = SessionManager.instance;
        this.registered = sessionManager.isRegistered();
        this.avatarId = sessionManager.appState.state.getAvatarId();
        this.nickColor = preferences.getNickColor();
        this.maxPriv = preferences.getMaxPrivsCount();
    }

    @Override
    public String toString() {
        return "ProfileState{username='" + username + "', registered=" + registered + ", avatarId='" + avatarId
                + "', nickColor=" + nickColor + ", maxPriv=" + maxPriv + '}';
    }
}
