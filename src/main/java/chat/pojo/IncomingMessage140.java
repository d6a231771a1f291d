package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 140: a user's permission changed (0 guest, 1 registered). Read as login/permission and as username/status.
 */
public final class IncomingMessage140 implements MessageFlags {
  @Expose
  @SerializedName("login")
  private String login;
  @Expose
  @SerializedName("permission")
  private int permission;

  public final String getLogin() {
    return login;
  }

  public final String getUsername() {
    return login;
  }

  public final int getPermission() {
    return permission;
  }

  public final int getStatus() {
    return permission;
  }
}
