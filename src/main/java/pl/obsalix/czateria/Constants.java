/*
 * Holds app-wide constants. The environment constant selects, in the static block, which set of
 * base URLs is assigned. The URL formats derived from those bases are then built once, so every
 * derived URL follows the selected environment.
 */
package pl.obsalix.czateria;

import java.util.concurrent.TimeUnit;

import pl.obsalix.czateria.backend.api.pojo.Room;

public abstract class Constants {

    /**
     * The single switch input for the static block. PROD has no case of its own and takes the
     * default branch.
     */
    public final static Environment environment =
            Environment.PROD;

    /**
     * Evaluates to 3000 ms.
     */
    public static final long shortDelayMs = TimeUnit.MILLISECONDS.convert(3, TimeUnit.SECONDS);

    public static boolean isTestEnvironment() {
        // True for DEV and RC only.
        return environment == Environment.DEV || environment == Environment.RC;
    }

    public static final Room donosyRoom = new Room(383, "Donosy", 14011);
    public static final Room psychiatrykRoom = new Room(62, "Psychiatryk", 14011);
    public static final Room noCensorRoom = new Room(127, "Bez Cenzury", 14012);

    /**
     * Unlike the constants below, this one is in seconds: 900. The day constants are in
     * milliseconds, e.g. 7 days = 604,800,000 and 30 days = 2,592,000,000. The last exceeds int
     * range, so the values are long.
     */
    public static final long timeoutSeconds = TimeUnit.SECONDS.convert(15, TimeUnit.MINUTES);
    public static final long sevenDaysMs = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
    public static final long twelveDaysMs = TimeUnit.MILLISECONDS.convert(12, TimeUnit.DAYS);
    public static final long thirtyDaysMs = TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS);

    /**
     * These bases are non-final statics set in the static block. The derived final URLs are
     * computed once from them, so reassigning a base later does not change those URLs.
     */
    public static String apiBaseUrl;
    public static String czateriaBaseUrl;
    public static String proxyHost;
    public static String imageBaseUrl;
    public static String qanBaseUrl;
    public static String rodoUrl;

    public static final String roomsListUrl;
    public static final String thumbnailUrlFormat;
    public static final String imageUrlFormat;
    public static final String tempAvatarUrlFormat;
    public static final String avatarUrlFormat;
    public static final String rodoColorUrl;
    public static final String regulationsUrl;

    static {
        switch (environment) {
            case DEV:
                apiBaseUrl = "https://chat-api.dev.example/";
                czateriaBaseUrl = "https://chat.dev.example/";
                proxyHost = "proxy-chat.dev.example";
                imageBaseUrl = "https://img.dev.example/";
                qanBaseUrl = "https://avatars.staging.example/";
                rodoUrl = "https://js.dev.example/consent/latest/registration.html";
                break;
            case RC:
                apiBaseUrl = "https://chat-api-tor.example/";
                czateriaBaseUrl = "https://chat.rc.example/";
                proxyHost = "proxybin-chat-rc.example";
                imageBaseUrl = "http://img.example/";
                qanBaseUrl = "http://avatars.example/";
                rodoUrl = "https://js.rc.example/consent/latest/registration.html";
                break;
            default:
                apiBaseUrl = "https://chat-api.example/";
                czateriaBaseUrl = "https://chat.example/";
                proxyHost = "proxy-chat.example";
                imageBaseUrl = "https://img.example/";
                qanBaseUrl = "https://avatars.example/";
                rodoUrl = "https://js.example/consent/latest/registration.html";
                break;
        }

        // Runs after the switch, so each derived URL uses the bases just chosen.
        roomsListUrl = czateriaBaseUrl + "rooms-list";
        // thumbnailUrlFormat takes one %s argument and imageUrlFormat takes two, filled in with
        // String.format.
        thumbnailUrlFormat = imageBaseUrl + "-/%s-O0.gif";
        imageUrlFormat = imageBaseUrl + "-/%s-%s.webp";
        tempAvatarUrlFormat = qanBaseUrl + "chat/applet/chat_resources/images/avatars/temporary/%s.jpg";
        avatarUrlFormat = qanBaseUrl + "chat/applet/chat_resources/images/avatars/users/%s.jpg";
        // %23 is the URL encoding of '#', so the query sends color=#fff.
        rodoColorUrl = rodoUrl + "?color=%23fff";
        // Ends with "date=", so the caller appends the date value.
        regulationsUrl = apiBaseUrl + "user/regulations?color=%23fff&date=";
    }

    enum Environment {
        DEV,
        RC,
        PROD;
    }
}
