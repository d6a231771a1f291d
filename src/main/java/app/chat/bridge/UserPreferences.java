/*
 * Holds one user's preferences, filled by Gson from the fields marked with Expose under their
 * server keys, with defaults when a key is absent. Each setter stores the value, saves it to the
 * server through savePreference and, for most, posts an EventBus change event. Nick colour and max
 * privs are also copied into the app state once setAppState has bound it. Saving needs the
 * name-to-id map and live credentials; without them it at most logs. Favourite rooms are parsed
 * lazily from a comma list.
 */
package app.chat.bridge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.api.ApiClient;
import app.callbacks.PreferenceTask;
import app.host.IconCatalog;
import pl.obsalix.czateria.comp.main.event.preference.MessageTextColorChangeEvent;
import pl.obsalix.czateria.comp.main.event.preference.MessageFontChangeEvent;
import pl.obsalix.czateria.comp.main.event.preference.MessageFontStyleChangeEvent;
import pl.obsalix.czateria.comp.main.event.preference.NickColorChangeEvent;

import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.AppStateManager;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Instance of this class keeps all session/registration based preferences of currently logged user.
 */
public class UserPreferences {

    /**
     * Null until setAppState; while null, setters skip the app state copy.
     */
    public AppStateManager appState;
    public final ApiClient backend = ApiClient.getInstance();
    /**
     * Maps preference name to server id; while null, savePreference does nothing, not even log.
     */
    public HashMap<String, Integer> preferenceIds;

    @Expose
    @SerializedName("NICK_COLOUR")
    private int nickColor = 0;

    @Expose
    @SerializedName("MAX_PRIVS")
    private int maxPrivsCount = 7;

    /**
     * Flags are held as strings; setters write "1" or "0".
     */
    @Expose
    @SerializedName("USER_IN_OUT")
    private String showUsersInOutInfoRaw = "0";

    @Expose
    @SerializedName("FAVORITE_ROOMS")
    private String favoritesRoomsRaw = null;

    /**
     * Cache built on the first getFavoriteRoomIds call; later changes to the raw string are not
     * seen until it is reset to null.
     */
    public HashSet<Integer> favoriteRoomIds;

    @Expose
    @SerializedName("MSG_FONT_ID")
    private int msgFontId = 0;

    @Expose
    @SerializedName("MSG_COLOR_ID")
    private int msgColorId = 0;

    @Expose
    @SerializedName("MSG_IS_BOLD")
    private String msgIsBold = "0";

    @Expose
    @SerializedName("MSG_IS_ITALIC")
    private String msgIsItalic = "0";

    @Expose
    @SerializedName("MSG_IS_UNDERLINE")
    private String msgIsUnderline = "0";

    public final boolean isFavoriteRoom(int roomId) {
        return getFavoriteRoomIds().contains(roomId);
    }

    public final Set<Integer> getFavoriteRoomIds() {
        if (favoriteRoomIds == null) {
            favoriteRoomIds = new HashSet<>();
            if (favoritesRoomsRaw != null && !favoritesRoomsRaw.isEmpty()) {
                // E.g. "12,abc,12" gives {12}: abc is logged and skipped, and the duplicate
                // collapses. An entry with a space, like " 7", also fails to parse.
                for (String s : favoritesRoomsRaw.split(",")) {
                    try {
                        favoriteRoomIds.add(Integer.valueOf(s));
                    } catch (Exception e) {
                        Timber.e(e, "Can't parse room id %s", s);
                    }
                }
            }
        }
        return favoriteRoomIds;
    }

    public final int getMaxPrivsCount() {
        return maxPrivsCount;
    }

    public final int getMsgColorId() {
        return msgColorId;
    }

    public final int getMsgFontId() {
        return msgFontId;
    }

    public final int getNickColor() {
        return nickColor;
    }

    public final boolean isMsgBold() {
        return AppUtils.parseBoolean(msgIsBold);
    }

    public final boolean isMsgItalic() {
        return AppUtils.parseBoolean(msgIsItalic);
    }

    public final boolean isMsgUnderline() {
        return AppUtils.parseBoolean(msgIsUnderline);
    }

    public final void savePreference(String preferenceName, String preferenceValue) {
        // The request runs only with an id map, an id for the name and active credentials. It is
        // fire-and-forget on the IO scheduler, so the method returns before the server answers,
        // and failures reach only the error consumer.
        HashMap<String, Integer> ids = preferenceIds;
        if (ids != null) {
            Integer preferenceId = ids.get(preferenceName);
            if (preferenceId != null) {
                AppUtils.checkMainThread();
                // Credentials come from the global SessionManager, not from the bound appState
                // field.
                AppState activeCredentials = SessionManager.instance.appState.state;
                if (activeCredentials != null) {
                    backend.api.setUserPreference(
                            activeCredentials.getUsername(),
                            activeCredentials.getSessionId(),
                            preferenceId,
                            preferenceValue)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new PreferenceTask(), new com.google.firebase.crashlytics.internal.b_2(6, preferenceName));
                    return;
                }
                Timber.w("Can't update preference " + preferenceName + " because credentials == null");
                return;
            }
            Timber.w("No preference id for key " + preferenceName);
        }
    }

    public final void setAppState(AppStateManager appState) {
        // Set first so the two setters below pass their null check and copy the deserialized
        // values into the state. They also resave both values and post a nick colour event.
        this.appState = appState;
        setNickColor(nickColor);
        setMaxPrivsCount(maxPrivsCount);
    }

    public final void setMaxPrivsCount(int maxPrivsCount) {
        this.maxPrivsCount = maxPrivsCount;
        if (appState != null) {
            AppState.Builder builder = new AppState.Builder();
            builder.maxPrivCount = maxPrivsCount;
            this.appState.applyState(builder.build());
        }
        savePreference("MAX_PRIVS", String.valueOf(maxPrivsCount));
    }

    public final void setMsgStyle(IconCatalog.FontStyle.StyleKind styleKind, boolean enabled) {
        switch (styleKind) {
            case BOLD:
                msgIsBold = String.valueOf(enabled ? 1 : 0);
                savePreference("MSG_IS_BOLD", msgIsBold);
                break;
            case ITALIC:
                msgIsItalic = String.valueOf(enabled ? 1 : 0);
                savePreference("MSG_IS_ITALIC", msgIsItalic);
                break;
            case UNDERLINE:
                msgIsUnderline = String.valueOf(enabled ? 1 : 0);
                savePreference("MSG_IS_UNDERLINE", msgIsUnderline);
                break;
        }
        // The event always carries all three current flags, not just the one changed.
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new MessageFontStyleChangeEvent(AppUtils.parseBoolean(msgIsBold), AppUtils.parseBoolean(msgIsItalic),
                AppUtils.parseBoolean(msgIsUnderline)));
    }

    public final void setMsgColorId(int msgColorId) {
        this.msgColorId = msgColorId;
        // Saved before the event is posted, so listeners run after the save request has started.
        savePreference("MSG_COLOR_ID", String.valueOf(msgColorId));
        EventBus.getDefault().post(new MessageTextColorChangeEvent(msgColorId));
    }

    public final void setMsgFontId(int msgFontId) {
        this.msgFontId = msgFontId;
        savePreference("MSG_FONT_ID", String.valueOf(msgFontId));
        EventBus.getDefault().post(new MessageFontChangeEvent(msgFontId));
    }

    /**
     * Like setMaxPrivsCount, and unlike the other setters, this also updates the app state when it
     * is bound.
     */
    public final void setNickColor(int nickColor) {
        this.nickColor = nickColor;
        if (appState != null) {
            AppState.Builder builder = new AppState.Builder();
            builder.nickColorId = nickColor;
            this.appState.applyState(builder.build());
        }
        savePreference("NICK_COLOUR", String.valueOf(nickColor));
        EventBus.getDefault().post(new NickColorChangeEvent(nickColor));
    }
}
