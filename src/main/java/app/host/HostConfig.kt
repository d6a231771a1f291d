package app.host

import pl.obsalix.czateria.Constants

/**
 * The neighbours board's value that the geo-board dialog stores on closing (NeighborsBoard), thirty
 * days as the old NeighborsFragment stored it.
 */
object HostConfig {
    @JvmStatic
    val neighborsBoardValue: Long = Constants.thirtyDaysMs
}
