/*
 * Fills the MutableSet<String> contract with members that each throw NullPointerException instead
 * of returning, so an instance fits wherever a set is required but fails on first use.
 */
package app.obsanor

/** String set whose every operation throws. */
class EmptyStringSet : MutableSet<String> {
    override fun add(element: String): Boolean = throw NullPointerException()
    override fun addAll(elements: Collection<String>): Boolean = throw NullPointerException()
    override fun clear() = throw NullPointerException()
    override fun iterator(): MutableIterator<String> = throw NullPointerException()
    override fun remove(element: String): Boolean = throw NullPointerException()
    override fun removeAll(elements: Collection<String>): Boolean = throw NullPointerException()
    override fun retainAll(elements: Collection<String>): Boolean = throw NullPointerException()
    /**
     * Reading size throws as well, so no size or emptiness check can screen this set before other
     * calls.
     */
    override val size: Int get() = throw NullPointerException()
    override fun contains(element: String): Boolean = throw NullPointerException()
    override fun containsAll(elements: Collection<String>): Boolean = throw NullPointerException()
    override fun isEmpty(): Boolean = throw NullPointerException()
}
