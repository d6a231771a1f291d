package pl.obsalix.rodo

/** A required field of `RodoConfig.Builder` was not set before the config was built. */
class UninitializedFieldException(message: String) : RuntimeException(message)
