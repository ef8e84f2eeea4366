/*
 * A read-only list that is always empty: size is 0, get throws for every index, and a deserialized
 * copy resolves to the one shared instance.
 */
package app.collections;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The shared empty read-only list.
 */
public final class EmptyListImpl extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyListImpl INSTANCE = new EmptyListImpl();

    private EmptyListImpl() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    /**
     * Java serialization calls this after reading, so the read copy is swapped for INSTANCE.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
