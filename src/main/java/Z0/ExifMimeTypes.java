// The image types whose EXIF orientation the decoder reads when only supported types are read.
package Z0;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ExifMimeTypes {
    public static final Set<String> SUPPORTED = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("image/jpeg", "image/webp", "image/heic", "image/heif")));

    private ExifMimeTypes() {
    }
}
