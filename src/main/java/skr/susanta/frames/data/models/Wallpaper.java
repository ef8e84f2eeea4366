// A wallpaper of the app's json, as stored in the wallpapers table.
package skr.susanta.frames.data.models;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class Wallpaper {
    private final String name;
    private final String url;
    private final String author;
    private final String thumbnail;
    // The names of the collections it belongs to, comma separated.
    private final String collections;
    private final String dimensions;
    private final String copyright;
    /**
     * Null when the source gave no value.
     */
    private final Boolean downloadable;
    /**
     * Null when the source gave no value.
     */
    private final Long size;
    // Whether the user has it among the favorites; not stored in the wallpapers table.
    private boolean inFavorites;

    public Wallpaper(String name, String url, String author, String thumbnail, String collections, String dimensions, String copyright, Boolean downloadable, Long size) {
        // name and url are required, matching the NOT NULL columns of the wallpapers table.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
        this.author = author;
        this.thumbnail = thumbnail;
        this.collections = collections;
        this.dimensions = dimensions;
        this.copyright = copyright;
        this.downloadable = downloadable;
        this.size = size;
    }

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final String getCollections() {
        return collections;
    }

    public final String getDimensions() {
        return dimensions;
    }

    public final String getCopyright() {
        return copyright;
    }

    public final Boolean getDownloadable() {
        return downloadable;
    }

    public final Long getSize() {
        return size;
    }

    public final boolean isInFavorites() {
        return inFavorites;
    }

    /**
     * The only mutable state; it is set from outside after construction.
     */
    public final void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Wallpaper)) {
            return false;
        }
        Wallpaper that = (Wallpaper) other;
        // Compares the nine stored fields; name and url use equals directly since the constructor
        // rejects null for them, the nullable rest go through Objects.equals.
        return name.equals(that.name) && url.equals(that.url) && Objects.equals(author, that.author)
                && Objects.equals(thumbnail, that.thumbnail) && Objects.equals(collections, that.collections)
                && Objects.equals(dimensions, that.dimensions) && Objects.equals(copyright, that.copyright)
                && Objects.equals(downloadable, that.downloadable) && Objects.equals(size, that.size);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals and leaves out inFavorites, keeping equal
        // wallpapers in the same bucket.
        return Objects.hash(name, url, author, thumbnail, collections, dimensions, copyright, downloadable, size);
    }

    @Override
    public String toString() {
        // Prints the stored fields only; inFavorites does not appear.
        return "Wallpaper(name=" + name + ", url=" + url + ", author=" + author + ", thumbnail=" + thumbnail
                + ", collections=" + collections + ", dimensions=" + dimensions + ", copyright=" + copyright
                + ", downloadable=" + downloadable + ", size=" + size + ")";
    }
}
