/*
 * Returns a new, empty mutable HashMap on every invoke.
 */
package app.prefs2

object HashMapFactory : Function0<Map<String, Any?>> {
    override fun invoke(): Map<String, Any?> = HashMap()
}
