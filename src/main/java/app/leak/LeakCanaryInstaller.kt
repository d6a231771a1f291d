/*
 * Looks up LeakCanary's internal installer by reflection once and exposes it as a function of an
 * Application. If the lookup fails, it falls back to a no-op object instead.
 */
package app.leak

import android.app.Application
import watchers.InstallerCallback

object LeakCanaryInstaller {

    // Falls back to a no-op when LeakCanary is not available at runtime.
    val internalLeakCanary by lazy {
        try {
            val clazz = Class.forName("leakcanary.internal.InternalLeakCanary")
            // Reads the Kotlin singleton's INSTANCE field; a failed cast to a function type is
            // caught below as well.
            clazz.getDeclaredField("INSTANCE").get(null) as (Any?) -> Any?
        } catch (ignored: Throwable) {
            NoOpInstaller
        }
    }

    object NoOpInstaller : (Any?) -> Any?,
        InstallerCallback {

        override fun invoke(application: Any?): Any? {
            // The no-op still casts its argument, so a non-Application argument throws.
            application as Application
            return Unit
        }
    }
}
