// The wallpaper database: the wallpapers of the app's json and the user's favorites.
package skr.susanta.frames.data.db;

import androidx.room.RoomDatabase;

public abstract class FramesDatabase extends RoomDatabase {
    /** The one open database, set by whoever builds it first. */
    public static FramesDatabase instance;

    public abstract WallpaperDao wallpaperDao();
}
