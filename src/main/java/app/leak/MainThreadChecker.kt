/*
 * Checks that the caller is on the main thread and holds a lazily created Handler bound to the
 * main looper.
 */
package app.leak

import android.os.Handler
import android.os.Looper

object MainThreadChecker {

    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun assertMainThread() {
        // Compares thread identity: on the main thread it returns quietly, and otherwise it throws
        // with the caller's thread named.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            return
        }
        val message = "Should be called from the main thread, not ${Thread.currentThread()}"
        throw IllegalStateException(message)
    }
}
