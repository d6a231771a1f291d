package app.random

import java.util.concurrent.ThreadLocalRandom
import java.util.Random
import platform.RandomBase

class ThreadLocalRandomSource : RandomBase() {

    /**
     * This is the calling thread's instance. Do not hand it to another thread.
     */
    override fun createRandom(): Random {
        val random = ThreadLocalRandom.current()
        return random
    }
}
