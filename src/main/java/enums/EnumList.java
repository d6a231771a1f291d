/*
 * Read-only list over an enum array that finds elements by using their ordinal as the array index
 * instead of scanning. contains, indexOf and lastIndexOf each check only the one slot at the
 * element's ordinal.
 */
package enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.RandomAccess;

/**
 * Implements immutable {@link java.util.List} backed by the array of enum elements.
 */
public final class EnumList<T extends Enum<T>> extends AbstractList implements EnumEntries, RandomAccess, Serializable {

    /**
     * Lookups assume each constant sits at the index equal to its ordinal.
     */
    public final T[] elements;

    public EnumList(T[] elements) {
        super();
        this.elements = elements;
    }

    /**
     * Direct deserialization is refused, so only a serialization proxy can rebuild the list.
     */
    private void readObject(ObjectInputStream ois) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    @Override
    public int getSize() {
        return elements.length;
    }

    @Override public boolean contains(Object element) {
        if (!(element instanceof Enum<?>)) {
            return false;
        }

        Enum<?> enumElement = (Enum<?>) element;
        // getOrNull gives null when the ordinal is out of range, and the identity check rejects a
        // constant of another enum that has the same ordinal. For elements {A, B, C}, contains(B)
        // reads slot 1 and returns true.
        return ArraysKt.getOrNull(elements, enumElement.ordinal()) == enumElement;
    }

    @Override
    public Object get(int index) {
        T[] elements = this.elements;
        int length = elements.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }

        return elements[index];
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum<?>)) {
            return -1;
        }

        Enum<?> enumElement = (Enum<?>) element;
        int ordinal = enumElement.ordinal();
        return ArraysKt.getOrNull(elements, ordinal) == enumElement ? ordinal : -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        if (!(element instanceof Enum<?>)) {
            return -1;
        }

        Enum<?> enumElement = (Enum<?>) element;
        int ordinal = enumElement.ordinal();
        return ArraysKt.getOrNull(elements, ordinal) == enumElement ? ordinal : -1;
    }
}
