// Request helpers of the image loader.
package n1;

import i1.j_2;

public final class c_2 {
    private c_2() {
    }

    /**
     * Whether the result may differ from the requested size: never for EXACT, always for INEXACT;
     * AUTOMATIC allows it only when the caller fixed no size (the display size stands in).
     */
    public static boolean a(j_2 request) {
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
