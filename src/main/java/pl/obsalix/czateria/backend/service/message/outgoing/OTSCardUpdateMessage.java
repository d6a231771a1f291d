/*
 * Outgoing card update that copies an existing SPCard and changes one part of it. Both public
 * factories call fromCard, which serializes the old card, adds the outgoing code for this type and
 * reads the JSON back as this subclass. The factories then set cardSave to 1. When fromCard fails
 * to parse, it returns null, and that null is passed on to the caller.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;
import pl.obsalix.czateria.backend.service.message.ServerMessagesDefinition;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;
import pl.obsalix.czateria.backend.service.message.pojo.SPLocation;

import timber.log.Timber;

public class OTSCardUpdateMessage extends SPCard implements OutgoingServerMessage {

    @Expose
    @SerializedName("cardSave")
    public int cardSave;

    @Override
    public String toString() {
        return "OTSCardUpdateMessage(cardSave=" + cardSave + ")";
    }

    public static OTSCardUpdateMessage withAvatar(SPCard oldCard, String newAvatarId) {
        OTSCardUpdateMessage message = fromCard(oldCard);
        if (message == null) {
            return null;
        }
        message.avatarId = newAvatarId;
        message.cardSave = 1;
        return message;
    }

    public static OTSCardUpdateMessage withLocation(SPCard oldCard, int latitude, int longitude) {
        OTSCardUpdateMessage message = fromCard(oldCard);
        if (message == null) {
            return null;
        }
        // A zero in either coordinate clears the description to an empty string. Otherwise the
        // description holds the location as Gson JSON of an SPLocation, so (52, 0) clears it and
        // (52, 21) stores JSON.
        message.description = (latitude == 0 || longitude == 0) ? "" :
                Utils.gson.toJson(new SPLocation(latitude, longitude));
        message.cardSave = 1;
        return message;
    }

    private static OTSCardUpdateMessage fromCard(SPCard oldCard) {
        String s = Utils.gson.toJson(oldCard); //serialize current card
        JsonObject jsonObject;
        try {
            jsonObject = Utils.gson.fromJson(s, JsonObject.class);
        } catch (JsonSyntaxException e) {
            Timber.w(e, "oldCard: " + oldCard + ", s: " + s);
            return null;
        }
        // Adding code to the JSON before the final read means the new object is built from the
        // copied card fields plus this type's outgoing code.
        jsonObject.getAsJsonObject().addProperty(
                "code",
                ServerMessagesDefinition.getOutgoingCode(OTSCardUpdateMessage.class)
        );
        OTSCardUpdateMessage newCard =
                Utils.gson.fromJson(jsonObject, OTSCardUpdateMessage.class);
        return newCard;
    }
}
