// Holder of the shared empty, read-only list.
package P1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class s_2 {
    public static final List h = CollectionsKt.emptyList();

    private s_2() {
    }
}
