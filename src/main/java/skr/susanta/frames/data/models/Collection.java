// A named collection of wallpapers, with its cover wallpaper and its wallpapers.
package skr.susanta.frames.data.models;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Collection {
    private final String name;
    private final Wallpaper cover;
    /**
     * Whatever list the caller passes, null included; the defaults constructor supplies a new
     * empty list.
     */
    private final List wallpapers;

    public Collection(String name, Wallpaper cover, List wallpapers) {
        // A null name throws at once, which lets hashCode use name without a null check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.cover = cover;
        this.wallpapers = wallpapers;
    }

    /** Bits of mask mark arguments left to their defaults: 2 the cover (none), 4 the wallpapers (none). */
    public Collection(String name, Wallpaper cover, List wallpapers, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (2 and 4) gives a null cover and a new empty list; mask 0 keeps both
        // arguments.
        this(name, (mask & 2) != 0 ? null : cover, (mask & 4) != 0 ? new ArrayList() : wallpapers);
    }

    /** The collection's wallpapers. */
    public final List getWallpapers() {
        // Returns the held list itself, so changes made through it show in this collection.
        return wallpapers;
    }

    /** The name shown to the user. */
    public final String getDisplayName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Collection)) {
            return false;
        }
        Collection collection = (Collection) other;
        // All three fields count: two collections with the same name but different wallpapers are
        // not equal.
        return Intrinsics.areEqual(name, collection.name) && Intrinsics.areEqual(cover, collection.cover)
                && Intrinsics.areEqual(wallpapers, collection.wallpapers);
    }

    @Override
    public int hashCode() {
        // Adds each field multiplied by 31 per later step, a null field adding 0: name·31² +
        // cover·31 + wallpapers.
        int result = name.hashCode();
        result = result * 31 + (cover == null ? 0 : cover.hashCode());
        return result * 31 + (wallpapers == null ? 0 : wallpapers.hashCode());
    }

    @Override
    public String toString() {
        return "Collection(name=" + name + ", cover=" + cover + ", wallpapers=" + wallpapers + ")";
    }
}
