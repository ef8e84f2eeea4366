package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Array helpers, handed on to the Kotlin standard library.
 */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    /** A fixed-size list view backed by the array. */
    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
