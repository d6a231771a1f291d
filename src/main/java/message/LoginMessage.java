/*
 * Login request whose fields Gson writes under their @SerializedName keys. The date, sex, reason,
 * description, search-filter, emotion and location fields keep their declared defaults, since
 * create never sets them. create copies the nickname, session, channel, ip, color and avatar
 * arguments. It then derives userData from a SHA-256 hash of a labelled device id or ip, encodes
 * the hidden-mode flag as 1 or 0, and fixes appVersion to a constant.
 */
package message;

import app.protocol.Message;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pl.obsalix.czateria.backend.exception.NoSuchAlgorithmRuntimeException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginMessage implements Message {

    @SerializedName("slowLogin")
    @Expose
    private boolean slowLogin;

    @SerializedName("localIp")
    @Expose
    private String localIp;

    @SerializedName("cardDate")
    @Expose
    private String cardDate = "0";

    @SerializedName("login")
    @Expose
    private String login;

    @SerializedName("cardAvatarId")
    @Expose
    private String cardAvatarId;

    @SerializedName("cardReasonId")
    @Expose
    private int cardReasonId = 0;

    @SerializedName("cardSex")
    @Expose
    private String cardSex = "0";

    @SerializedName("nickColorId")
    @Expose
    private int nickColorId;

    @SerializedName("emotionId")
    @Expose
    private int emotionId = 0;

    @SerializedName("cardDescription")
    @Expose
    private String cardDescription = "";

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("cardSearchSex")
    @Expose
    private String cardSearchSex = "0";

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    @SerializedName("channelName")
    @Expose
    private String channelName;

    @SerializedName("cardSearchAgeFrom")
    @Expose
    private int cardSearchAgeFrom = 0;

    @SerializedName("cardSearchAgeTo")
    @Expose
    private int cardSearchAgeTo = 0;

    @SerializedName("isHiddenMode")
    @Expose
    private int isHiddenMode = 0;

    @SerializedName("lon")
    @Expose
    private int lon = 0;

    @SerializedName("lat")
    @Expose
    private int lat = 0;

    @SerializedName("userData")
    @Expose
    private String userData;

    /**
     * Builds a login message; userData is "a" followed by the SHA-256 hex digest
     * of the device id, or of the ip when no device id is given.
     */
    public static LoginMessage create(String nickname, String sessionId, String channelName,
                                      String ip, int color, String deviceId, boolean slowLogin,
                                      boolean isHiddenMode, String cardAvatarId) {
        LoginMessage message = new LoginMessage();
        message.login = nickname;
        message.sessionId = sessionId;
        message.channelName = channelName;
        message.localIp = ip;
        message.nickColorId = color;

        StringBuilder sb = new StringBuilder();
        final String s;
        // A device id takes precedence over the ip, and its label is prepended; device id "X1"
        // hashes the string "deviceIdX1".
        if (deviceId != null) {
            s = sb.append("deviceId").append(deviceId).toString();
        }
        else if (ip != null) {
            s = sb.append("ip").append(ip).toString();
        }
        else {
            // With neither value, s stays null and s.getBytes() below throws NullPointerException,
            // so create needs a device id or an ip.
            s = null;
        }

        final String signed;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // getBytes() encodes with the platform default charset.
            md.update(s.getBytes());
            byte[] digest = md.digest();
            // BigInteger(1, digest) reads the 32 digest bytes as a non-negative number, and %064x
            // pads it with leading zeros to 64 hex digits, so userData is always 65 characters.
            signed = "a" + String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256; this only turns the checked exception into
            // an unchecked one.
            throw new NoSuchAlgorithmRuntimeException(e);
        }

        message.userData = signed;

        message.slowLogin = slowLogin;
        message.isHiddenMode = isHiddenMode ? 1 : 0;
        message.cardAvatarId = cardAvatarId;

        // Sent as the decimal string of a fixed int, identical on every call.
        message.appVersion = String.valueOf(23020522);

        return message;
    }
}
