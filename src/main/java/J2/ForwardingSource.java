// A source that reads ahead of a buffered source without consuming its bytes.
package J2;

import okio.BufferedSource;

/**
 * Forwards every read to a peek of the upstream source: what is read here stays in the upstream,
 * so a later full read of the upstream still sees every byte.
 */
public final class ForwardingSource extends okio.ForwardingSource {
    public ForwardingSource(BufferedSource upstream) {
        super(upstream.peek());
    }
}
