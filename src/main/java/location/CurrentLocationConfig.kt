package location

/** LocationUtils names it CurrentLocationRequest. */
typealias CurrentLocationRequest = CurrentLocationConfig

/**
 * Parameters of a single current-location request. A null maxUpdateAgeMillis keeps the platform's
 * default limit on the age of a cached location.
 */
class CurrentLocationConfig {

    var maxUpdateAgeMillis: Long? = null
}
