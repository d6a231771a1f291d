package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;

/**
 * The cards of the room's users (code 183); persistent, as it can be large.
 */
public class IFSCardListMessage implements IncomingServerMessage {
    @Override
    public final boolean isPersistent() {
        return true;
    }

    @Expose
    @SerializedName("cards")
    public List<SPCard> cards;
}
