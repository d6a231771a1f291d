/*
 * List of users read from the users JSON array. isPersistent returns true here and is not final,
 * and IFSUserGoInMessage overrides it to return false.
 */
package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.pojo.SPUser;

public class IFSUsersListMessage implements IncomingServerMessage {

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Expose
    @SerializedName("users")
    public List<SPUser> users;

}
