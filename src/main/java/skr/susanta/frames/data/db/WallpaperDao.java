// Access to the wallpaper tables; its queries run on the database through the connection types.
package skr.susanta.frames.data.db;

import androidx.room.RoomDatabase;

public final class WallpaperDao {
    public final RoomDatabase database;

    public WallpaperDao(RoomDatabase database) {
        this.database = database;
    }
}
