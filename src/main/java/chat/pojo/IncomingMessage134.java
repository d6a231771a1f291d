package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 134: a user's emotion changed.
 */
public final class IncomingMessage134 implements MessageFlags {
  @Expose
  @SerializedName("login")
  private String login;
  @Expose
  @SerializedName("emotionId")
  private int emotionId;

  public final String getLogin() {
    return login;
  }

  public final int getEmotion() {
    return emotionId;
  }
}
