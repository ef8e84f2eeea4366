// The custom parameters of an image request, by name.
package i1;

import java.util.Map;

public final class Parameters {
    public final Map<String, Object> entries;

    public Parameters(Map<String, Object> entries) {
        this.entries = entries;
    }
}
