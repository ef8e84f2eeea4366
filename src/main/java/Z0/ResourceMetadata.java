// Where an image comes from when it is an app resource: the density it was made for.
package Z0;

public final class ResourceMetadata {
    /** The dpi of the resource's drawable folder. */
    public final int density;

    public ResourceMetadata(int density) {
        this.density = density;
    }
}
