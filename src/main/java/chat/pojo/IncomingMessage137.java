package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 137: a user's has-priv flag.
 */
public final class IncomingMessage137 implements MessageFlags {
  @Expose
  @SerializedName("login")
  private String login;
  @Expose
  @SerializedName("hasPrivs")
  private int hasPrivs;

  public final String getLogin() {
    return login;
  }

  public final int getPrivFlag() {
    return hasPrivs;
  }
}
