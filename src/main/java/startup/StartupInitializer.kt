package startup

import android.content.Context
import app.host.IconCatalog
import pl.obsalix.czateria.R
import pl.obsalix.czateria.StaticMappings

/**
 * Last step of the main process's start, after the session and the fonts. It keeps the
 * application context for the work that runs after start (StaticMappings' too), and registers the message and nick
 * colours by number: StaticMappings' 0-11, and 12, the high-contrast text colour.
 */
object StartupInitializer {

    lateinit var context: Context

    private val colorResources = intArrayOf(
        R.color.msgColor0, R.color.msgColor1, R.color.msgColor2, R.color.msgColor3, R.color.msgColor4, R.color.msgColor5,
        R.color.msgColor6, R.color.msgColor7, R.color.msgColor8, R.color.msgColor9, R.color.msgColor10, R.color.msgColor11,
        R.color.colorYellow
    )

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
        StaticMappings.initialize(this.context) // the context for its texts (priv notices) and its fonts
        // once per process: the catalog is static, and a position in it is the colour's number
        if (IconCatalog.colors.isEmpty()) {
            val table = StaticMappings.getColors()
            for ((id, res) in colorResources.withIndex()) {
                val color = IconCatalog.AvatarState(id, if (id < table.size) table[id].name else "KONTRAST", res)
                IconCatalog.register(color)
                IconCatalog.colors.add(color)
            }
        }
    }
}
