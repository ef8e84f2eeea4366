// The image loader's components; c holds the keyers.
package Y0;

import java.util.List;

import kotlin.Pair;

public final class ComponentRegistry {
    /** The keyers, each paired with the data class it takes, tried in order. */
    public final List<Pair<e1.b_2<?>, Class<?>>> c;

    public ComponentRegistry(List<Pair<e1.b_2<?>, Class<?>>> keyers) {
        this.c = keyers;
    }
}
