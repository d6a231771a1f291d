package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;

/**
 * Code 184: one user's card changed; the card fields and the user's login.
 */
public final class IncomingMessage184 extends SPCard implements MessageFlags {
  @Expose
  @SerializedName("login")
  private String login;

  public final String getLogin() {
    return login;
  }

  public final String getUsername() {
    return login;
  }
}
