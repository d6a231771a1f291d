package pl.obsalix.rodo

/**
 * The application the consent screens belong to. It is handed to `RodoConsent.initialize` in the
 * config, and the screens get it back with `RodoConsent.getClient()`.
 */
interface RodoClient
