package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 158: a friend left the chat altogether.
 */
public final class IncomingMessage158 implements MessageFlags {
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
