package chat.pojo;

import app.chat.bridge.AppUtils;
import app.protocol.MessageFlags;
import app.protocol.MessageRegistry;
import com.google.gson.j_2;
import com.google.gson.p_2;
import com.google.gson.r_2;
import json.Included;
import json.JsonName;
import message.StyledMessage;
import pl.obsalix.czateria.backend.state.app.AppStateManager;

/**
 * Silent and outgoing, never broadcast or snapshot.
 */
public class ChatMessage implements MessageFlags {

  @Included @JsonName("login") private String login;
  @Included @JsonName("msg") private String msg;
  @Included @JsonName("msgColorId") private int msgColorId;
  @Included @JsonName("msgFontTypeId") private int msgFontTypeId;
  @Included @JsonName("msgIsBold") private boolean msgIsBold;
  @Included @JsonName("msgIsItalic") private boolean msgIsItalic;
  @Included @JsonName("msgIsUnderline") private boolean msgIsUnderline;
  @Included @JsonName("nickColorId") private int nickColorId;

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
  public static ChatMessage fromSession(StyledMessage message, AppStateManager jPrin) {
    final j_2 gson = AppUtils.gson;
    final p_2 element = gson.i(message);
    final r_2 object = (r_2) gson.c(r_2.class, element);
    final r_2 self = object.f();
    // Cast to Integer; the value is null if ChatMessage has no registered code.
    self.m((Integer) MessageRegistry.incomingCodes.get(ChatMessage.class));
    final ChatMessage parsed = gson.b(object, ChatMessage.class);
    // login and nickColorId always come from the current state and replace any values parsed
    // above.
    parsed.login = jPrin.state.getLogin();
    parsed.nickColorId = jPrin.state.getNickColorId();
    return parsed;
  }
}
