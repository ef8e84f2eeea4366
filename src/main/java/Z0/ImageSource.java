// The bytes of an image to decode, with what is known of their origin.
package Z0;

import okio.BufferedSource;

public final class ImageSource {
    private final BufferedSource source;
    private final Object metadata;

    /** metadata is a ResourceMetadata for an app resource, otherwise null. */
    public ImageSource(BufferedSource source, Object metadata) {
        this.source = source;
        this.metadata = metadata;
    }

    public BufferedSource source() {
        return source;
    }

    public Object metadata() {
        return metadata;
    }
}
