/*
 * Outgoing database request whose subcode selects the operation. addToList sets 4 and
 * removeFromList sets 5, each together with the username, friend flag and user id. login sets 0
 * and only the password.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

public class OTSDatabaseUpdateMessage implements OutgoingServerMessage {

    @Expose
    @SerializedName("subcode")
    public int subcode;

    @Expose
    @SerializedName("password")
    private String password;

    /**
     * userId and friend are boxed, so they stay null on the login path. The primitive subcode
     * always holds a number.
     */
    @Expose
    @SerializedName("userId")
    public Integer userId;

    @Expose
    @SerializedName("isFriend")
    public Boolean friend;

    @Expose
    @SerializedName("username")
    public String username;

    public static OTSDatabaseUpdateMessage addToList(String username, boolean isFriend, int userId){
        OTSDatabaseUpdateMessage message = new OTSDatabaseUpdateMessage();
        message.subcode = 4;
        message.username = username;
        message.friend = isFriend;
        message.userId = userId;
        return message;
    }

    public static OTSDatabaseUpdateMessage removeFromList(String username, boolean isFriend, int userId){
        OTSDatabaseUpdateMessage message = new OTSDatabaseUpdateMessage();
        message.subcode = 5;
        message.username = username;
        message.friend = isFriend;
        message.userId = userId;
        return message;
    }

    public static OTSDatabaseUpdateMessage login(String password){
        OTSDatabaseUpdateMessage message = new OTSDatabaseUpdateMessage();
        message.subcode = 0;
        message.password = password;
        return message;
    }
}
