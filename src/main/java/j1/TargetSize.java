// The size an image is decoded for; a side may be UNDEFINED, and ORIGINAL keeps the image's own.
package j1;

public final class TargetSize {
    /** A side with no bound. */
    public static final int UNDEFINED = -1;
    /** The image's own size. */
    public static final TargetSize ORIGINAL = new TargetSize(UNDEFINED, UNDEFINED);

    /** Pixels, or UNDEFINED. */
    public final int width;
    public final int height;

    public TargetSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TargetSize && ((TargetSize) other).width == width && ((TargetSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    /** Equal sizes give equal text (memory cache keys compare it). */
    @Override
    public String toString() {
        return "TargetSize(width=" + width + ", height=" + height + ")";
    }
}
