package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List building and index checks of compiled kotlin code.
 */
public final class IndexOverflowHelper {
    private IndexOverflowHelper() {
    }

    /** A new mutable ArrayList holding the given elements in order. */
    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** Thrown when an index counted while iterating passes Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
