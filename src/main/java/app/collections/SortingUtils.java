// Sorting helpers of compiled kotlin code.
package app.collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SortingUtils {
    private SortingUtils() {
    }

    /** A new list of the elements in the order the comparator gives; equal elements keep their order. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        ArrayList list = new ArrayList();
        for (Object item : iterable) {
            list.add(item);
        }
        list.sort(comparator);
        return list;
    }
}
