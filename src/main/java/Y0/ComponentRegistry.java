// The image loader's components; keyers holds the keyers.
package Y0;

import e1.Keyer;
import java.util.List;

import kotlin.Pair;

public final class ComponentRegistry {
    /** The keyers, each paired with the data class it takes, tried in order. */
    public final List<Pair<Keyer<?>, Class<?>>> keyers;

    public ComponentRegistry(List<Pair<Keyer<?>, Class<?>>> keyers) {
        this.keyers = keyers;
    }
}
