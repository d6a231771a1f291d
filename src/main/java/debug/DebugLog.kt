package debug

import timber.log.Timber

/**
 * Debug-only log lines of the app. The application keeps one instance (kind 15) in `components`;
 * the static `log` writes at debug level through Timber.
 */
class DebugLog(@JvmField val kind: Int) {

    companion object {
        @JvmStatic
        fun log(message: String) {
            Timber.d(message)
        }

        @JvmStatic
        fun log(format: String, vararg args: Any?) {
            Timber.d(format, *args)
        }
    }
}
