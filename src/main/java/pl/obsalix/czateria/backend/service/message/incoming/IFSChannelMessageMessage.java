/*
 * Holds a channel chat message read from the server, and builds the same message locally from one
 * the user is sending. fromOutgoing serializes the outgoing message to JSON, adds a code property
 * for this incoming type and reads the result back as this class. The text and style fields carry
 * across because they share the same serialized names. The sender login and nick colour are then
 * filled from the app state.
 */
package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.ServerMessagesDefinition;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSChannelMessageMessage;
import pl.obsalix.czateria.backend.state.app.AppStateManager;

public class IFSChannelMessageMessage implements IncomingServerMessage {

    @Expose
    @SerializedName("msgIsBold")
    public boolean bold;

    @Expose
    @SerializedName("msgIsItalic")
    public boolean italic;

    @Expose
    @SerializedName("msgIsUnderline")
    public boolean underlined;

    @Expose
    @SerializedName("msg")
    public String text;

    @Expose
    @SerializedName("login")
    public String login;

    @Expose
    @SerializedName("msgFontTypeId")
    public int fontTypeId;

    @Expose
    @SerializedName("msgColorId")
    public int messageColorId;

    @Expose
    @SerializedName("nickColorId")
    public int nickColorId;

    @Override
    public final boolean isDisplayable() {
        return true;
    }

    @Override
    public final boolean isChatMessage() {
        return true;
    }

    public static IFSChannelMessageMessage fromOutgoing(
            OTSChannelMessageMessage outgoing,
            AppStateManager stateManager
    ) {
        // Going through a JsonObject copies every field whose serialized name matches, so no field
        // is mapped by hand. The outgoing class has no login or nickColorId, so those stay at
        // their defaults until set below.
        String s = Utils.gson.toJson(outgoing); //serialize outgoing message
        JsonObject jsonObject = Utils.gson.fromJson(s, JsonObject.class);
        jsonObject.getAsJsonObject().addProperty(
                "code",
                ServerMessagesDefinition.getIncomingCode(IFSChannelMessageMessage.class)
        );
        IFSChannelMessageMessage incoming =
                Utils.gson.fromJson(jsonObject, IFSChannelMessageMessage.class);

        // The outgoing message has no sender, so the local user's name and nick colour come from
        // stateManager.state, which must not be null here.
        incoming.login = stateManager.state.getUsername();
        incoming.nickColorId = stateManager.state.getNickColorId();

        return incoming;
    }
}
