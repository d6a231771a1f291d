package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.pojo.SPRelationUser;

/**
 * The friends and enemies lists (code 156).
 */
public class IFSRelationsMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("friends")
    public List<SPRelationUser> friends;

    @Expose
    @SerializedName("enemies")
    public List<SPRelationUser> enemies;
}
