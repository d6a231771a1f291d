package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Code 130: a user left the room. info is filled in the service from the room state and is not sent.
 */
public final class IncomingMessage130 implements MessageFlags {
  @Expose
  @SerializedName("login")
  private String login;

  /** The leaving user's card (a RoomState.Card), copied from the room state before the user is removed. */
  public Object info;

  public final String getUsername() {
    return login;
  }

  @Override
  public final boolean isSilent() {
    return true;
  }
}
