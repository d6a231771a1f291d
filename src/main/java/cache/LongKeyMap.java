/*
 * Stores values under primitive long keys in an array of singly linked bucket chains. put
 * overwrites the value of a node already holding the key. Otherwise it prepends a new node and,
 * once size exceeds threshold, relinks every node into an array twice as long. table, capacity and
 * threshold get no values here, so they must be set, with capacity above zero, before the first
 * put.
 */
package cache;

/**
 * Hash map keyed by primitive long values.
 * Not thread-safe.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LongKeyMap<T> {

    public Node<T>[] table;
    public int capacity;
    public int threshold;
    public volatile int size;


    public final void put(long key, Class value) {
        // Folds the high 32 bits onto the low ones; key 0x100000002 gives 1 ^ 2 = 3.
        final int hash = (int) (key >>> 32 ^ key);
        // Masking the sign bit keeps the index within 0..capacity-1 even for negative hashes.
        final int index = (hash & 0x7FFFFFFF) % capacity;

        for (Node<T> node = table[index]; node != null; node = node.next) {
            if (node.key == key) {
                node.value = (T) value;
                return;
            }
        }

        table[index] = new Node<>(key, (T) value, table[index]);
        if (++size > threshold) {
            int length = capacity << 1;
            Node<T>[] newArray = new Node[length];
            for (Node<T> node : table)
                if (node != null) {
                    for (; node != null; ) {
                        long longKey = node.key;
                        int newIndex = (((int) longKey ^ (int) (longKey >>> 32)) & 0x7FFFFFFF) % length;
                        Node<T> next = node.next;
                        node.next = newArray[newIndex];
                        newArray[newIndex] = node;
                        node = next;
                    }
                }


            table = newArray;
            threshold = (capacity << 3) / 3;// 4/3 of the new capacity
            capacity = length;
        }
    }

    public static final class Node<T> {// map entry

        public final long key;
        public T value;
        public Node<T> next;


        public Node(long key, T value, Node<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }
}
