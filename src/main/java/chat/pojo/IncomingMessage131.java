package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 131: the room topic, shown before the welcome text.
 */
public final class IncomingMessage131 implements MessageFlags {
  @Expose
  @SerializedName("topic")
  private String topic;

  public final String getTopic() {
    return topic;
  }

  @Override
  public final boolean isSilent() {
    return true;
  }
}
