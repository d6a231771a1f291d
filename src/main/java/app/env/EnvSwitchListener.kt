package app.env

import pl.obsalix.rodo.RodoConsent

/**
 * Whether the consent board's scheduler logs its fetches: the consent library's debug mode, which
 * the application sets (RodoConsent.setDebugMode).
 */
object EnvSwitchListener {
    @JvmStatic
    val enabled: Boolean
        get() = RodoConsent.isDebugMode()
}
