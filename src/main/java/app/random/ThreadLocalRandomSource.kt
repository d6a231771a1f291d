/*
 * Backs Kotlin's Random with the per-thread JDK generator. The impl getter asks
 * ThreadLocalRandom.current() on every access, so each call uses the calling thread's own
 * generator. The suppressions allow extending Kotlin's internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.concurrent.ThreadLocalRandom
import java.util.Random
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override val impl: Random get() {
        val random = ThreadLocalRandom.current()
        return random
    }
}
