@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location

import android.util.Log
import androidx.datastore.core.CorruptionException
import logging.Logger
import com.google.firebase.sessions.settings.SessionConfigs

/**
 * Kind 0 reports the exception wrapped in IllegalStateException and returns Unit; any other kind
 * returns the default config snapshot.
 */
class ErrorReporter(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                Logger.report(IllegalStateException(p1 as Exception))
                Unit
            }
            else -> {
                val exception = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                SessionConfigs(null, null, null, null, null)
            }
        }
    }
}
