package message;

import app.protocol.Message;
import com.google.android.gms.internal.ads.hc0;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pl.obsalix.czateria.backend.exception.NoSuchAlgorithmRuntimeException;

public class LoginMessage implements Message {

    @od.c_2("slowLogin")
    @od.a_2
    private boolean slowLogin;

    @od.c_2("localIp")
    @od.a_2
    private String localIp;

    @od.c_2("cardDate")
    @od.a_2
    private String cardDate = "0";

    @od.c_2("login")
    @od.a_2
    private String login;

    @od.c_2("cardAvatarId")
    @od.a_2
    private String cardAvatarId;

    @od.c_2("cardReasonId")
    @od.a_2
    private int cardReasonId = 0;

    @od.c_2("cardSex")
    @od.a_2
    private String cardSex = "0";

    @od.c_2("nickColorId")
    @od.a_2
    private int nickColorId;

    @od.c_2("emotionId")
    @od.a_2
    private int emotionId = 0;

    @od.c_2("cardDescription")
    @od.a_2
    private String cardDescription = "";

    @od.c_2("sessionId")
    @od.a_2
    private String sessionId;

    @od.c_2("cardSearchSex")
    @od.a_2
    private String cardSearchSex = "0";

    @od.c_2("appVersion")
    @od.a_2
    private String appVersion;

    @od.c_2("channelName")
    @od.a_2
    private String channelName;

    @od.c_2("cardSearchAgeFrom")
    @od.a_2
    private int cardSearchAgeFrom = 0;

    @od.c_2("cardSearchAgeTo")
    @od.a_2
    private int cardSearchAgeTo = 0;

    @od.c_2("isHiddenMode")
    @od.a_2
    private int isHiddenMode = 0;

    @od.c_2("lon")
    @od.a_2
    private int lon = 0;

    @od.c_2("lat")
    @od.a_2
    private int lat = 0;

    @od.c_2("userData")
    @od.a_2
    private String userData;

    /**
     * Builds a login message; userData is "a" followed by the SHA-256 hex digest
     * of the device id, or of the ip when no device id is given.
     */
    public static LoginMessage create(String nickname, String sessionId, String channelName,
                                      String ip, int color, String deviceId, boolean slowLogin,
                                      boolean isHiddenMode, String cardAvatarId) {
        // Fields create never sets keep their initial values, such as cardDate "0" and lat and lon
        // 0.
        LoginMessage message = new LoginMessage();
        message.login = nickname;
        message.sessionId = sessionId;
        message.channelName = channelName;
        message.localIp = ip;
        message.nickColorId = color;

        StringBuilder sb = new StringBuilder();
        final String s;
        // deviceId wins when both are given. At least one of deviceId and ip must be non-null;
        // otherwise s is null and getBytes throws.
        if (deviceId != null) {
            s = hc0.f(sb, "deviceId", deviceId);
        }
        else if (ip != null) {
            s = hc0.f(sb, "ip", ip);
        }
        else {
            s = null;
        }

        final String signed;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(s.getBytes());
            byte[] digest = md.digest();
            // BigInteger(1, ...) reads the digest as positive, and %064x pads leading zero bytes,
            // so the result is always "a" plus 64 hex digits, 65 characters.
            signed = "a" + String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 must be available on every Java platform, so this rethrows unchecked rather
            // than declaring the exception.
            throw new NoSuchAlgorithmRuntimeException(e);
        }

        message.userData = signed;

        message.slowLogin = slowLogin;
        // The flag is sent as the number 1 or 0, not as a boolean.
        message.isHiddenMode = isHiddenMode ? 1 : 0;
        message.cardAvatarId = cardAvatarId;

        // appVersion is fixed here, not read from the build.
        message.appVersion = String.valueOf(23020522);

        return message;
    }
}
