/*
 * Outgoing login message with the session, channel, device hash, nick colour and app version.
 * create fills these identity fields from its arguments. It never touches the card, search,
 * emotion, hidden-mode default or location fields, so those keep their declared values of 0, "0"
 * or empty unless create sets them.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;
import pl.obsalix.czateria.util.HashUtils;

public class OTSLoginSessionIdMessage implements OutgoingServerMessage {

    @Expose
    @SerializedName("login")
    private String login;
    @Expose
    @SerializedName("sessionId")
    private String sessionId;
    @Expose
    @SerializedName("channelName")
    private String channelName;
    @Expose
    @SerializedName("localIp")
    private String localIp;
    @Expose
    @SerializedName("nickColorId")
    private int nickColorId;
    @Expose
    @SerializedName("slowLogin")
    private boolean slowLogin;
    @Expose
    @SerializedName("userData")
    private String userData;
    @Expose
    @SerializedName("cardAvatarId")
    private String cardAvatarId;
    @Expose
    @SerializedName("appVersion")
    private String appVersion;

    /**
     * None of the defaults from here down to lat are assigned in create, except isHiddenMode.
     * Every message that create builds therefore sends them exactly as declared.
     */
    @Expose
    @SerializedName("emotionId")
    private int emotionId = 0;

    @Expose
    @SerializedName("cardDate")
    private String cardDate = "0";

    @Expose
    @SerializedName("cardReasonId")
    private int cardReasonId = 0;

    @Expose
    @SerializedName("cardSex")
    private String cardSex = "0";

    @Expose
    @SerializedName("cardDescription")
    private String cardDescription = "";

    @Expose
    @SerializedName("cardSearchSex")
    private String cardSearchSex = "0";

    @Expose
    @SerializedName("cardSearchAgeFrom")
    private int cardSearchAgeFrom = 0;

    @Expose
    @SerializedName("cardSearchAgeTo")
    private int cardSearchAgeTo = 0;

    /**
     * The wire field is an int, so create converts its boolean hiddenMode argument through
     * Utils.booleanToInt.
     */
    @Expose
    @SerializedName("isHiddenMode")
    private int hiddenMode = 0;

    @Expose
    @SerializedName("lon")
    private int longitude = 0;

    @Expose
    @SerializedName("lat")
    private int latitude = 0;

    public static OTSLoginSessionIdMessage create(
            String login,
            String sessionId,
            String channelName,
            String localIp,
            int nickColorId,
            String deviceId,
            boolean slowLoginMode,
            boolean hiddenMode,
            String cardAvatarId
    ) {
        OTSLoginSessionIdMessage message = new OTSLoginSessionIdMessage();
        message.login = login;
        message.sessionId = sessionId;
        message.channelName = channelName;
        message.localIp = localIp;
        message.nickColorId = nickColorId;
        // userData is "a" followed by the SHA-256 of "deviceId" plus the device id when one is
        // given, or else of "ip" plus localIp. For example, device id x1 hashes "deviceIdx1". When
        // both are null, sha256 receives null.
        message.userData = "a" + HashUtils.sha256(
                deviceId != null ? ("deviceId" + deviceId) :
                        (localIp != null ? ("ip" + localIp) : null));
        message.slowLogin = slowLoginMode;
        message.hiddenMode = Utils.booleanToInt(hiddenMode);
        message.cardAvatarId = cardAvatarId;
        message.appVersion = String.valueOf(Utils.getVersionCode());

        return message;
    }

}
