package pl.obsalix.rodo

import android.content.Context

/**
 * Entry point of the consent screens. `initialize` keeps the application's config; the screens
 * read it back through the getters, which throw until then.
 */
object RodoConsent {

    enum class Brand { OBSALIX }

    enum class Status { NOT_DEFINED }

    private var context: Context? = null
    private var config: RodoConfig? = null
    private var debugMode = false

    @JvmStatic
    fun initialize(context: Context, config: RodoConfig) {
        this.context = context.applicationContext ?: context
        this.config = config
    }

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    private fun config(): RodoConfig =
        config ?: throw IllegalStateException("RodoConsent.initialize was not called")

    @JvmStatic
    fun getClient(): RodoClient = config().context

    @JvmStatic
    fun getBrand(): Brand = config().client

    @JvmStatic
    fun getAppIdentifier(): Status = config().identifier

    @JvmStatic
    fun getAgreeTypes(): Set<ConsentCategory> = config().agreeTypes
}
