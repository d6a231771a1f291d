package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * The welcome text (code -1), built by the client from the REST welcome text after the topic; displayable.
 */
public class IFSWelcomeMessage implements IncomingServerMessage {
    @Override
    public final boolean isDisplayable() {
        return true;
    }

    @Expose
    @SerializedName("text")
    public String text;

    public static IFSWelcomeMessage create(String text) {
        IFSWelcomeMessage message = new IFSWelcomeMessage();
        message.text = text;
        return message;
    }
}
