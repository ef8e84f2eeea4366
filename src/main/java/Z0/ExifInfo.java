// The orientation an image's EXIF data asks for: a horizontal flip and a clockwise rotation.
package Z0;

public final class ExifInfo {
    /** Neither flipped nor rotated. */
    public static final ExifInfo NONE = new ExifInfo(false, 0);

    public final boolean flipped;
    /** Degrees: 0, 90, 180 or 270. */
    public final int rotation;

    public ExifInfo(boolean flipped, int rotation) {
        this.flipped = flipped;
        this.rotation = rotation;
    }
}
