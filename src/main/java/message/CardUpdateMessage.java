/*
 * Builds card-update messages by copying an SPCard through Gson. parse serializes the card to
 * JSON, adds a "code" property looked up in MessageRegistry for this class, and deserializes the
 * result as CardUpdateMessage. withDescription and withAvatar call parse, then overwrite one
 * inherited field and set cardSave to 1. resetCardSave sets it back to 0, and both factories
 * return null whenever parse does.
 */
package message;

import app.chat.bridge.AppUtils;
import app.protocol.Message;
import app.protocol.MessageRegistry;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import pl.obsalix.czateria.backend.service.message.pojo.Coordinates;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;
import timber.log.Timber;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardUpdateMessage extends SPCard implements Message {

    @SerializedName("cardSave")
    @Expose
    private int cardSave;

    public static CardUpdateMessage withDescription(SPCard card, int lat, int lon) {
        CardUpdateMessage message = parse(card);
        if (message == null) return null;
        // A zero in either coordinate clears the description to an empty string; lat 52 with lon 0
        // gives "", while two nonzero values store the Coordinates as JSON text.
        message.description = lat == 0 || lon == 0 ? "" : AppUtils.gson.toJson(new Coordinates(lat, lon));
        message.cardSave = 1;
        return message;
    }

    public static CardUpdateMessage withAvatar(String avatarId, SPCard oldCard) {
        CardUpdateMessage message = parse(oldCard);
        if (message == null) return null;
        message.avatarId = avatarId;
        message.cardSave = 1;
        return message;
    }

    public final void resetCardSave() {
        cardSave = 0;
    }

    /**
     * Converts the card through its JSON form; returns null when the JSON cannot be parsed.
     */
    public static CardUpdateMessage parse(SPCard oldCard) {
        Gson gson = AppUtils.gson;
        String s = gson.toJson(oldCard);
        JsonElement jsonElement;
        try {
            jsonElement = (JsonObject) gson.fromJson(s, JsonObject.class);
        } catch (JsonSyntaxException e) {
            Timber.e(e, "oldCard: " + oldCard + ", s: " + s);
            return null;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Unboxing throws NullPointerException if the registry holds no code for this class, and
        // the cast expects the stored code to be an Integer.
        int code = (Integer) MessageRegistry.outgoingCodes.get(CardUpdateMessage.class);
        jsonObject.addProperty("code", code);
        return gson.fromJson(jsonElement, CardUpdateMessage.class);
    }

    @Override
    public final String toString() {
        return "OTSCardUpdateMessage(cardSave=" + cardSave + ")";
    }
}
