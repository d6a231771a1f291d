package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 1004: answer to an avatar move; responseCode 0 is success.
 */
public final class IncomingMessage1004 implements MessageFlags {
  @Expose
  @SerializedName("responseCode")
  private int responseCode;
  @Expose
  @SerializedName("avatarId")
  private String avatarId;

  public final int getResponse() {
    return responseCode;
  }

  public final String getAvatarId() {
    return avatarId;
  }

  public final boolean isSuccess() {
    return responseCode == 0;
  }
}
