/*
 * Gson-mapped holder for a friends list and an enemies list of chat users, with every message flag
 * false.
 */
package chat.pojo;

import app.protocol.MessageFlags;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import pl.obsalix.czateria.backend.service.message.pojo.ChatUser;

public class ContactLists implements MessageFlags {

  /**
   * Either list stays null when its key is absent, and the getters return the field itself rather
   * than a copy.
   */
  @Expose @SerializedName("friends") private List<ChatUser> friends;
  
  @Expose @SerializedName("enemies") private List<ChatUser> enemies;

  public final List<ChatUser> getFriends() {
    return friends;
  }

  public final List<ChatUser> getEnemies() {
    return enemies;
  }

  @Override
  public final boolean isBroadcast() {
    return false;
  }

  @Override
  public final boolean isSnapshot() {
    return false;
  }

  @Override
  public final boolean isSilent() {
    return false;
  }

  @Override
  public final boolean isOutgoing() {
    return false;
  }
}
