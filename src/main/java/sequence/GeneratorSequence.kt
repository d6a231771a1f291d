package sequence

/**
 * A sequence that returns the values from the sequence produced by the [nextFunction] function
 * starting from the value produced by the [initial] function.
 * The sequence produces the values until it encounters `null` as a next value.
 */
internal class GeneratorSequence<T : Any>(private val initial: () -> T?, private val nextFunction: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator : Iterator<T> {
        private var nextItem: T? = null
        // -2 for not initialized, -1 for next item not computed yet, 0 for no more elements, 1 for an element
        private var nextState: Int = -2

        private fun calcNext() {
            // The first call uses initial(). Later calls pass the previous item to nextFunction,
            // so nextItem must still hold it.
            nextItem = if (nextState == -2) initial() else nextFunction(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            // Computation is lazy. Repeated hasNext calls compute once, because the state becomes
            // 0 or 1.
            if (nextState < 0)
                calcNext()

            // Once null is produced the state stays 0, so nextFunction is never called again.
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as T
            // nextItem is kept: calcNext() passes it to nextFunction
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()
            return nextState == 1
        }
    }
}
