package chat.pojo;

import app.protocol.MessageFlags;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;

/**
 * Code 183: the cards of the users in the room; a large list, so it goes to the client as a file.
 */
public final class IncomingMessage183 implements MessageFlags {
  @Expose
  @SerializedName("cards")
  private List<SPCard> cards;

  public final List<SPCard> getCards() {
    return cards;
  }

  @Override
  public final boolean isSnapshot() {
    return true;
  }
}
