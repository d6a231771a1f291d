/*
 * Keeps key/value entries in a doubly linked list with head, tail and a size count, and lets
 * iteration continue while entries are removed. Each iterator handed out by iterator() is recorded
 * in a weak map, and remove() notifies every recorded iterator before unlinking the entry so each
 * can move off it. findEntry walks the list and can be overridden for faster lookup, while equals,
 * hashCode and toString all walk the entries in list order.
 */
package app.util.map;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A simple linked list based map which allows for concurrent iteration and all
 * iterators to know about changes in the map
 *
 * @param <K> the type of keys maintained by this map
 * @param <V> the type of mapped values
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Entry<K, V> head;
    public Entry<K, V> tail;
    /**
     * Weak keys let iterators the caller drops be garbage-collected without unregistering; only
     * FALSE is stored as the value.
     */
    public final WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    public Entry<K, V> findEntry(K k) {
        Entry<K, V> currentNode = head;
        while (currentNode != null) {
            // Linear scan comparing with the stored key's equals, so stored keys must be non-null;
            // returns null when no key matches.
            if (currentNode.key.equals(k)) {
                break;
            }
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    public V remove(K key) {

        Entry<K, V> entry = findEntry(key);

        if (entry == null) {
            return null;
        }

        size--;
        // Iterators are told before unlinking because they step past the entry using its next and
        // previous links, which are cleared below.
        if (!iterators.isEmpty()) {
            for (SupportRemove<K, V> iter : iterators.keySet()) {
                iter.onEntryRemoved(entry);
            }
        }

        // Example: removing b from a<->b<->c leaves a.next = c and c.previous = a; removing head a
        // instead makes b the head with a null previous link.
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            head = entry.next;
        }

        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            tail = entry.previous;
        }

        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        // Sizes must match and entries are compared pairwise in list order, so the same pairs in a
        // different order are not equal.
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Sums entry hashes, which ignores order; maps equal under equals still get equal hashes.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator captures the current tail as its end, so entries linked after this call are
        // not visited.
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(head, tail);
        iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        Iterator<Map.Entry<K, V>> iterator = iterator();

        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());

            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    public static abstract class SupportRemove<K, V> {
        public abstract void onEntryRemoved(Entry<K, V> entry);
    }

    public static abstract class ListIteratorBase<K, V> extends SupportRemove<K, V> implements Iterator {
        public Entry<K, V> last;
        public Entry<K, V> cursor;

        public ListIteratorBase(Entry<K, V> start, Entry<K, V> end) {
            this.last = end;
            this.cursor = start;
        }

        public abstract Entry<K, V> stepBack(Entry<K, V> entry);

        public abstract Entry<K, V> stepForward(Entry<K, V> entry);

        @Override
        public final void onEntryRemoved(Entry<K, V> entry) {
            // Removing the single remaining entry ends iteration; otherwise a removed end moves
            // back one and a removed cursor moves forward, or to null if it was the end. Example:
            // iterating a,b,c with the cursor on b, removing b puts the cursor on c, while
            // removing c instead makes b the end.
            if (last == entry && entry == cursor) {
                cursor = null;
                last = null;
            }
            if (last == entry) {
                last = stepBack(last);
            }
            if (cursor == entry) {
                cursor = (cursor != last && last != null) ? stepForward(cursor) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        /**
         * Returns the entry under the cursor, or null rather than throwing when exhausted, then
         * advances unless the cursor has reached the end.
         */
        @Override
        public final Object next() {
            final Entry<K, V> current = cursor;
            cursor = (cursor != last && last != null) ? stepForward(cursor) : null;
            return current;
        }
    }

    public static final class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        public AscendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Entry<K, V> stepForward(Entry<K, V> entry) {
            return entry.next;
        }

        @Override
        public final Entry<K, V> stepBack(Entry<K, V> entry) {
            return entry.previous;
        }
    }

    /**
     * Mirrors AscendingIterator: forward follows previous links, so when started at the tail it
     * walks towards the head.
     */
    public static final class DescendingIterator<K, V> extends ListIteratorBase<K, V> {

        public DescendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Entry<K, V> stepForward(Entry<K, V> entry) {
            return entry.previous;
        }

        @Override
        public final Entry<K, V> stepBack(Entry<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * Inner class that reads the map's live head and next links, so it has no fixed end and sees
     * entries linked after it started.
     */
    public final class ForwardIterator extends SupportRemove<K, V> implements Iterator {
        public Entry<K, V> current;
        public boolean beforeStart = true;

        @Override
        public final void onEntryRemoved(Entry<K, V> entry) {
            // Moves back to the predecessor so the next call returns the entry that followed the
            // removed one; if the removed entry was first, iteration restarts from head.
            if (entry == current) {
                current = current.previous;
                beforeStart = current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            return current != null && current.next != null;

        }

        @Override
        public final Object next() {
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    public static final class Entry<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;

        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(@SuppressWarnings("NullableProblems") K key, @SuppressWarnings("NullableProblems") V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        /**
         * Entries cannot be changed in place; this always throws.
         */
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry<?, ?> entry = (Entry<?, ?>) obj;
            // Key and value are both compared with equals, so both must be non-null; the XOR hash
            // below matches the Map.Entry contract.
            return key.equals(entry.key) && value.equals(entry.value);
        }

        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public final String toString() {
            return key + "=" + value;
        }
    }
}
