// Request helpers of the image loader.
package n1;

import i1.ImageRequest;

public final class SizeChecks {
    private SizeChecks() {
    }

    /**
     * Whether the result may differ from the requested size: never for EXACT, always for INEXACT;
     * AUTOMATIC allows it only when the caller fixed no size (the display size stands in).
     */
    public static boolean allowsInexactSize(ImageRequest request) {
        switch (request.precision) {
            case EXACT:
                return false;
            case INEXACT:
                return true;
            default:
                return request.size == null;
        }
    }
}
