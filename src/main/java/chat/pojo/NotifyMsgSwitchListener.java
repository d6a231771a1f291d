package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import pl.obsalix.czateria.backend.service.message.pojo.ChannelInfo;

/**
 * Friends-and-enemies notice shared by code 159 (IncomingMessage159) and code 163 (EmptyMessage):
 * the user it is about, and for 163, the answer to a where-is request (86), that user with the
 * rooms where it is now.
 */
public class NotifyMsgSwitchListener implements MessageFlags {
  @Expose
  @SerializedName("login")
  private String login;
  @Expose
  @SerializedName("users")
  private List<ChannelInfo> channels;

  public final String getUsername() {
    return login;
  }

  public final List<ChannelInfo> getChannels() {
    return channels;
  }
}
