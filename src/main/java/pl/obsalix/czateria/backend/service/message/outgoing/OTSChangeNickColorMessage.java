/*
 * Outgoing request carrying one nick colour id, which the constructor sets and Gson writes under
 * nickColorId.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

public class OTSChangeNickColorMessage implements OutgoingServerMessage {

    @Expose
    @SerializedName("nickColorId")
    private int nickColorId;

    public OTSChangeNickColorMessage(int nickColorId) {
        this.nickColorId = nickColorId;
    }
}
