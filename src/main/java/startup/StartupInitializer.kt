package startup

import android.content.Context

/**
 * Last step of the main process's start, after the session and the fonts. It keeps the
 * application context for the work that runs after start.
 */
object StartupInitializer {

    lateinit var context: Context

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
