/*
 * Lazily creates one instance of T from the argument of the first getInstance call, using
 * double-checked locking on a volatile field.
 */
package pl.obsalix.msb.core

open class SingletonHolder<T,A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile
    private var value: T? = null

    fun getInstance(argument: A): T {
        val checkedInstance = value
        if (checkedInstance != null) {
            return checkedInstance
        }

        synchronized(this) {
            val checkedInstanceAgain = value
            if (checkedInstanceAgain != null) {
                return checkedInstanceAgain
            }

            val createdInstance = creator!!(argument)
            value = createdInstance
            // Clearing the creator releases whatever it captured, and arguments passed on later
            // calls are ignored.
            creator = null
            return createdInstance
        }
    }

}
