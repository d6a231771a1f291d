package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.pojo.SPUserWithActiveRooms;

/**
 * A user of the friends or enemies lists (code 159); its subclass for code 163 also carries that user with its rooms.
 */
public class IFSShowFriendsAndEnemiesMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("login")
    public String login;

    @Expose
    @SerializedName("users")
    public List<SPUserWithActiveRooms> users;
}
