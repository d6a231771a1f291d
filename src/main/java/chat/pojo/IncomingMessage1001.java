package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 1001: answer to an avatar upload; responseCode 0 is success, 3 a corrupted image.
 */
public final class IncomingMessage1001 implements MessageFlags {
  @Expose
  @SerializedName("responseCode")
  private int responseCode;
  @Expose
  @SerializedName("avatarId")
  private String avatarId;

  public final int getResponseCode() {
    return responseCode;
  }

  public final String getAvatarId() {
    return avatarId;
  }

  public final boolean isSuccessful() {
    return responseCode == 0;
  }
}
