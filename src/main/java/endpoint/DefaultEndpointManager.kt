package endpoint

import android.content.Context
import app.host.Hosts
import app.settings2.Settings2
import net.grandcentrix.tray.core.ItemNotFoundException

/**
 * One per application. `endpoints` holds the server environment the app talks to: the one
 * chosen in "About app" is stored under "se" and takes effect at the next start, when the
 * application calls `endpoints.update()`.
 */
class DefaultEndpointManager private constructor(context: Context) {

    val endpoints = Endpoints()

    class Endpoints {
        /** The stored environment name, or null for the default one. */
        var environment: String? = null

        fun update() {
            environment = try {
                Settings2.remoteConfig.getString("se")
            } catch (e: ItemNotFoundException) {
                null
            }
            Hosts.use(environment)
        }
    }

    class Holder {
        @Volatile
        private var instance: DefaultEndpointManager? = null

        fun get(context: Context): Any =
            instance ?: synchronized(this) {
                instance ?: DefaultEndpointManager(context.applicationContext ?: context).also { instance = it }
            }
    }

    companion object {
        @JvmField
        val holder = Holder()
    }
}
