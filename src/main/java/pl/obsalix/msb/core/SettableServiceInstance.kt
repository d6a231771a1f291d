/*
 * Stores an untyped instance that must be set before use, and returns it unchecked-cast to
 * whatever type the caller asks for.
 */
package pl.obsalix.msb.core

abstract class SettableServiceInstance {
    lateinit var instance: Any
    fun <T> getTypedInstance(): T {
        return instance as T
    }
}
