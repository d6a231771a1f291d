package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * The room topic (code 131); displayable.
 */
public class IFSTopicMessage implements IncomingServerMessage {
    @Override
    public final boolean isDisplayable() {
        return true;
    }

    @Expose
    @SerializedName("topic")
    public String topic;
}
