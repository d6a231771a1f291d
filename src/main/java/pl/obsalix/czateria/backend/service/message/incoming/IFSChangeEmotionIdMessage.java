package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * A user's emotion changed (code 134).
 */
public class IFSChangeEmotionIdMessage implements IncomingServerMessage {
    @Expose
    @SerializedName("login")
    public String login;

    @Expose
    @SerializedName("emotionId")
    public int emotionId;
}
