/*
 * Holds the user's chat preferences as read from the server by Gson, and pushes each change back
 * in up to three ways. Nick colour and maxPrivs also go into the app state. Each setter sends its
 * value to the server through updatePreference, and most post an EventBus event. Only @Expose
 * fields take part in JSON, because Utils.gson excludes the rest. UserPreferencesManager sets
 * preferenceIds and stateManager afterwards, and until then server updates and state pushes are
 * skipped.
 */
package pl.obsalix.czateria.backend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.backend.api.CzateriaApi;
import pl.obsalix.czateria.backend.api.response.BaseCzateriaApiResponse;
import pl.obsalix.czateria.backend.state.app.AppSideStateManager;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.comp.main.event.preference.MessageFontChangeEvent;
import pl.obsalix.czateria.comp.main.event.preference.MessageFontStyleChangeEvent;
import pl.obsalix.czateria.comp.main.event.preference.MessageTextColorChangeEvent;
import pl.obsalix.czateria.comp.main.event.preference.NickColorChangeEvent;

import timber.log.Timber;

public class UserPreferences {

    @SerializedName("NICK_COLOUR")
    @Expose
    public int nickColour = 0;

    @SerializedName("MAX_PRIVS")
    @Expose
    public int maxPrivs = 7;

    @SerializedName("USER_IN_OUT")
    @Expose
    private String userInOut = "0";

    /**
     * Comma-separated room ids as sent by the server; getFavoriteRoomIds parses them lazily.
     */
    @SerializedName("FAVORITE_ROOMS")
    @Expose
    private String favoriteRooms = null;

    @SerializedName("MSG_FONT_ID")
    @Expose
    public int messageFontId = 0;

    @SerializedName("MSG_COLOR_ID")
    @Expose
    public int messageColorId = 0;

    /**
     * Style flags are the strings "1" or "0" as Utils.booleanToFlag writes them; Utils.isTrue also
     * accepts "true".
     */
    @SerializedName("MSG_IS_BOLD")
    @Expose
    public String messageBold = "0";

    @SerializedName("MSG_IS_ITALIC")
    @Expose
    public String messageItalic = "0";

    @SerializedName("MSG_IS_UNDERLINE")
    @Expose
    public String messageUnderline = "0";

    /**
     * Maps a preference name to its numeric server id. It is null for preferences built without
     * ids, which turns updatePreference into a no-op.
     */
    HashMap<String, Integer> preferenceIds;

    private CzateriaApi api = CzateriaApi.getInstance();

    private Set<Integer> favoriteRoomIds;

    private AppSideStateManager stateManager;

    public UserPreferences() {

    }

    public final boolean isFavoriteRoom(final int roomId) {
        return getFavoriteRoomIds().contains(roomId);
    }

    /**
     * Parsed once and cached; later calls return the same mutable set. For example, "3,abc,7"
     * gives {3, 7}, and "abc" is logged and skipped.
     */
    public final Set<Integer> getFavoriteRoomIds() {
        if (favoriteRoomIds == null) {
            favoriteRoomIds = new HashSet<>();
            if (favoriteRooms != null && !favoriteRooms.isEmpty()) {
                for (final String id : favoriteRooms.split(",")) {
                    try {
                        favoriteRoomIds.add(Integer.valueOf(id));
                    } catch (Exception e) {
                        Timber.w(e, "Can't parse room id %s", id);
                    }
                }
            }
        }

        return favoriteRoomIds;
    }

    public final void setNickColour(final int nickColour) {
        this.nickColour = nickColour;
        // The state manager is null until attachStateManager runs, so earlier calls only update
        // the field, the server and listeners.
        if (stateManager != null) {
            final AppState.Builder builder = new AppState.Builder();
            builder.nickColorId = nickColour;
            stateManager.updateState(builder.build());
        }
        updatePreference("NICK_COLOUR", String.valueOf(nickColour));
        EventBus.getDefault().post(new NickColorChangeEvent(nickColour));
    }

    public final void setMaxPrivs(final int maxPrivs) {
        this.maxPrivs = maxPrivs;
        if (stateManager != null) {
            final AppState.Builder builder = new AppState.Builder();
            builder.maxPrivCount = maxPrivs;
            stateManager.updateState(builder.build());
        }
        updatePreference("MAX_PRIVS", String.valueOf(maxPrivs));
    }

    public final void setMessageFontId(final int messageFontId) {
        this.messageFontId = messageFontId;
        updatePreference("MSG_FONT_ID", String.valueOf(messageFontId));
        EventBus.getDefault().post(new MessageFontChangeEvent(messageFontId));
    }

    public final void setMessageColorId(final int messageColorId) {
        this.messageColorId = messageColorId;
        updatePreference("MSG_COLOR_ID", String.valueOf(messageColorId));
        EventBus.getDefault().post(new MessageTextColorChangeEvent(messageColorId));
    }

    /**
     * Only the chosen flag is changed and sent, but the event always carries all three current
     * flags.
     */
    public final void setMessageStyle(final StaticMappings.Font.Style style, final boolean value) {
        switch (style) {
            case BOLD:
                this.messageBold = Utils.booleanToFlag(value);
                updatePreference("MSG_IS_BOLD", messageBold);
                break;
            case ITALIC:
                this.messageItalic = Utils.booleanToFlag(value);
                updatePreference("MSG_IS_ITALIC", messageItalic);
                break;
            case UNDERLINE:
                this.messageUnderline = Utils.booleanToFlag(value);
                updatePreference("MSG_IS_UNDERLINE", messageUnderline);
                break;
        }
        EventBus.getDefault().post(new MessageFontStyleChangeEvent(Utils.isTrue(messageBold), Utils.isTrue(messageItalic),
                Utils.isTrue(messageUnderline)));
    }

    /**
     * Sends one preference to the server in the background without waiting. Failures and
     * non-success statuses are only logged, and the local field keeps the new value.
     */
    public final void updatePreference(final String preferenceName, final String value) {
        if (preferenceIds == null) {
            return;
        }
        final Integer id = preferenceIds.get(preferenceName);
        if (id == null) {
            Timber.w("No preference id for key " + preferenceName);
            return;
        }
        // Needs the session credentials from the app state; without them nothing is sent.
        final AppState state = CzateriaContentProvider.getInstance().stateManager.state;
        if (state == null) {
            Timber.d("Can't update preference " + preferenceName + " because credentials == null");
            return;
        }
        this.api.setUserPreference(state.getUsername(), state.getSessionId(), id, value)
                .subscribeOn(Schedulers.io())
                .subscribe(UserPreferences::checkUpdateResponse, throwable -> logUpdateError(preferenceName, throwable));
    }

    private static void checkUpdateResponse(final BaseCzateriaApiResponse response) throws Exception {
        if (!response.isSuccess()) {
            Timber.d("Can't update preference because state %s", response.getStatus());
        }
    }

    private static void logUpdateError(final String preferenceName, final Throwable throwable) throws Exception {
        Timber.w(throwable, "Can't update preference %s", preferenceName);
    }

    /**
     * Replaying the setters copies the loaded values into the app state. This also resends both
     * values to the server when ids are known and posts a NickColorChangeEvent.
     */
    final void attachStateManager(final AppSideStateManager stateManager) {
        this.stateManager = stateManager;
        setNickColour(nickColour);
        setMaxPrivs(maxPrivs);
    }
}
