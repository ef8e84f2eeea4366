// Turns a side of a target size into pixels for the sampling arithmetic.
package n1;

import coil.size.Scale;

import j1.TargetSize;

public final class SizeUtils {
    private SizeUtils() {
    }

    /**
     * The side's pixels; an undefined side gives the value that leaves the scale to the other
     * side: Integer.MIN_VALUE for FILL (the larger scale wins) and Integer.MAX_VALUE for FIT (the
     * smaller wins).
     */
    public static int toPixels(int side, Scale scale) {
        if (side != TargetSize.UNDEFINED) {
            return side;
        }
        return scale == Scale.FILL ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }
}
