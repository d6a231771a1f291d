package app.host

import pl.obsalix.czateria.Constants

/**
 * The time (epoch milliseconds) until which the geo-board dialog, closed now, stays away: thirty days on
 * (NeighborsBoard.timestampAfterShowMillis, read by ObjectBoxRepository.isNeighborsBoardExpired).
 */
object HostConfig {
    @JvmStatic
    val neighborsBoardValue: Long
        get() = System.currentTimeMillis() + Constants.thirtyDaysMs
}
