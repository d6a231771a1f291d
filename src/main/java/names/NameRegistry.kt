package names

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import io.netty.util.Constant

/** The names handed out are Netty constants. */
typealias Name = Constant<*>

/**
 * Mode 1 sets up intern(); other modes set up initializeOnce(). Calling the other group's method
 * throws ClassCastException.
 */
public abstract class NameRegistry(mode: Int) {
    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any

    init {
        when (mode) {
            // Name registry: map of interned names and the next id to hand out
            1 -> {
                primary = ConcurrentHashMap<String, Name>()
                secondary = AtomicInteger(1)
            }
            // One-shot initializer: lock guarding initialization and its completion signal
            else -> {
                primary = Mutex()
                secondary = CompletableDeferred<Unit>()
            }
        }
    }

    abstract suspend fun initialize()

    abstract fun createName(id: Int, name: String): Name

    // Runs initialize() at most once; later calls return as soon as it has completed
    @Suppress("UNCHECKED_CAST")
    suspend fun initializeOnce() {
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        (primary as Mutex).withLock {
            val done = secondary as CompletableDeferred<Unit>
            // Checked again under the lock, so callers who waited while initialize() ran do not
            // run it again.
            if (!done.isCompleted) {
                // If this throws, done stays incomplete and a later call retries.
                initialize()
                done.complete(Unit)
            }
        }
    }

    fun intern(name: String): Name {
        require(name.isNotEmpty()) { "empty name" }
        @Suppress("UNCHECKED_CAST")
        val names = primary as ConcurrentHashMap<String, Name>
        return names.getOrPut(name) {
            // Ids start at 1.
            createName((secondary as AtomicInteger).getAndIncrement(), name)
        }
    }

}
