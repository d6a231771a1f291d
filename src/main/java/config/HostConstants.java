package config;

import java.util.concurrent.TimeUnit;

import pl.obsalix.czateria.backend.api.pojo.Room;

/**
 * The chat connection's fixed values, as the old generation's Constants holds them: the chat host
 * (its proxyHost of the production set), the lobby where reports go (its donosyRoom), and the
 * rooms-list reload period (its timeoutSeconds).
 */
public final class HostConstants {

    /**
     * Every room's socket goes to this host, at the room's serverPort.
     */
    public static final String DEFAULT_ROOM_GROUP = "proxy-chat.example";

    public static final Room LOBBY = new Room(383, "Donosy", 14011);

    /**
     * 15 minutes, which is 900 seconds.
     */
    public static final long SCHEDULE_PERIOD_SECONDS = TimeUnit.SECONDS.convert(15, TimeUnit.MINUTES);

    /**
     * Netty's own default connect timeout, set explicitly.
     */
    public static final long CONNECT_TIMEOUT_MS = 30000L;

    private HostConstants() {
    }
}
