package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code -1: the welcome text. The server never sends it; the service builds it from the REST
 * welcome text after the topic.
 */
public final class DefaultMessage implements MessageFlags {
  @Expose
  @SerializedName("text")
  private String text;

  public static DefaultMessage fromText(String text) {
    DefaultMessage message = new DefaultMessage();
    message.text = text;
    return message;
  }

  public final String getText() {
    return text;
  }

  @Override
  public final boolean isSilent() {
    return true;
  }
}
