/*
 * Holds one chat line's text, style flags and sender fields, mapped by Gson through their
 * serialized names, and builds such a line from a styled message for the current user. Its message
 * flags are constants that ignore the field values: always silent and outgoing, never broadcast or
 * snapshot.
 */
package chat.pojo;

import app.chat.bridge.AppUtils;
import app.protocol.MessageFlags;
import app.protocol.MessageRegistry;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import message.StyledMessage;
import pl.obsalix.czateria.backend.state.app.AppState;

public class ChatMessage implements MessageFlags {

  @Expose @SerializedName("login") private String login;
  @Expose @SerializedName("msg") private String msg;
  @Expose @SerializedName("msgColorId") private int msgColorId;
  @Expose @SerializedName("msgFontTypeId") private int msgFontTypeId;
  @Expose @SerializedName("msgIsBold") private boolean msgIsBold;
  @Expose @SerializedName("msgIsItalic") private boolean msgIsItalic;
  @Expose @SerializedName("msgIsUnderline") private boolean msgIsUnderline;
  @Expose @SerializedName("nickColorId") private int nickColorId;

  public final String getLogin() {
    return login;
  }

  public final String getMsg() {
    return msg;
  }

  public final int getMsgColorId() {
    return msgColorId;
  }

  public final int getMsgFontTypeId() {
    return msgFontTypeId;
  }

  public final int getNickColorId() {
    return nickColorId;
  }

  public final boolean isMsgIsBold() {
    return msgIsBold;
  }

  public final boolean isMsgIsItalic() {
    return msgIsItalic;
  }

  public final boolean isMsgIsUnderline() {
    return msgIsUnderline;
  }

  /**
   * These four flags are fixed, so every ChatMessage, whether parsed or built by fromSession, is
   * handled as a silent outgoing message.
   */
  @Override
  public final boolean isBroadcast() {
    return false;
  }

  @Override
  public final boolean isSnapshot() {
    return false;
  }

  @Override
  public final boolean isSilent() {
    return true;
  }

  @Override
  public final boolean isOutgoing() {
    return true;
  }


  /** Builds the message from its styled form, tagging it with its registered code and the current user's login and nick colour. */
  public static ChatMessage fromSession(StyledMessage message, AppState jPrin) {
    // The styled message is turned into a JSON tree and then into a JsonObject, so a property can
    // be added before it is read back as a ChatMessage.
    final Gson gson = AppUtils.gson;
    final JsonElement element = gson.toJsonTree(message);
    final JsonObject object = gson.fromJson(element, JsonObject.class);
    final JsonObject self = object.getAsJsonObject();
    self.addProperty("code", (Integer) MessageRegistry.incomingCodes.get(ChatMessage.class));
    // Fields are filled from the JSON keys that match their serialized names, and a field whose
    // key is absent keeps its Java default of null, 0 or false.
    final ChatMessage parsed = gson.fromJson(object, ChatMessage.class);
    // Login and nick colour are set after parsing, so the current user's values always replace any
    // that came from the styled message.
    parsed.login = jPrin.getUsername();
    parsed.nickColorId = jPrin.getNickColorId();
    return parsed;
  }
}
