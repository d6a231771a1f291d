package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 200: the nick the server set for this user.
 */
public final class IncomingMessage200 implements MessageFlags {
  @Expose
  @SerializedName("username")
  private String username;

  public final String getUsername() {
    return username;
  }
}
