package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 157: a friend logged in and entered this room.
 */
public final class IncomingMessage157 implements MessageFlags {
  @Expose
  @SerializedName("login")
  private String login;

  public final String getUsername() {
    return login;
  }

  @Override
  public final boolean isSilent() {
    return true;
  }
}
