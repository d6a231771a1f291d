/*
 * Gson-mapped list of user profiles whose flags are all false except snapshot.
 */
package chat.pojo;

import app.protocol.MessageFlags;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import pl.obsalix.czateria.backend.service.message.pojo.UserProfile;

public class UserList implements MessageFlags {

  @Expose
  @SerializedName("users")
  private List<UserProfile> users;

  public final List<UserProfile> getUsers() {
    return users;
  }

  @Override
  public final boolean isBroadcast() {
    return false;
  }

  /**
   * Returns false only for ToggleUsersMessage instances, so a toggle message is never taken as a
   * full snapshot of the user list.
   */
  @Override
  public boolean isSnapshot() {
    return !(this instanceof ToggleUsersMessage);
  }

  @Override
  public boolean isSilent() {
    return false;
  }

  @Override
  public final boolean isOutgoing() {
    return false;
  }
}
