/*
 * Implements a lazy skip over a sequence: nothing is discarded until an iterator is first asked
 * for an element, and chained drop calls fold into a single count. The file-level suppression is
 * needed to use the standard library's internal DropTakeSequence and TakeSequence types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sequence

import kotlin.sequences.DropTakeSequence
import kotlin.sequences.TakeSequence

/**
 * A sequence that skips the first [count] values of the underlying [sequence].
 */
internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> {
        return DropIterator()
    }

    override fun drop(n: Int): Sequence<T> {
        // Chained drops merge: dropping 3 from a DropSequence with count 2 yields one DropSequence
        // skipping 5 elements of the original sequence.
        val newCount = count + n
        if (newCount >= 0) {
            return DropSequence(sequence, newCount)
        }
        // count + n overflowed: wrap this sequence instead
        return DropSequence(this, n)
    }

    override fun take(n: Int): Sequence<T> = TakeSequence(this, n)

    private inner class DropIterator : Iterator<T> {
        private val iterator = sequence.iterator()
        private var left = count
        override fun hasNext(): Boolean {
            // Whichever of hasNext or next runs first does the skipping, and afterwards left stays
            // 0, so each later call skips nothing.
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }
    }
}
