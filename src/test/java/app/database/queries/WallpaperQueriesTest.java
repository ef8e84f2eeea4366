/*
 * Runs DatabaseQueryTask types on the wallpaper DAO's database through DataConverter.perform. The
 * Room FramesDatabase holds three wallpapers, written by WallpaperTableWrite kind 14 and read in
 * rowid order as sea, hill, town, plus favorites f1 to f3. Types 22 and 23 give the next and
 * previous wallpaper by rowid, and 18 and 19 do the same for favorites. Types 24 and 20 pick by
 * collection name, and 21 looks a wallpaper up by its url.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import androidx.room.Room;
import Q0.WallpaperTableWrite;
import static org.junit.Assert.*;

import app.helpers.DataConverter;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.data.models.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperQueriesTest {
    private FramesDatabase db;
    /**
     * The eighth argument is the three-state downloadable flag read back by type 21: null for sea,
     * false for hill and true for town.
     */
    private final Wallpaper sea = new Wallpaper("Sea", "u1", "Ann", "t1", "nature,city,space", "1x1", null, null, 10L);
    private final Wallpaper hill = new Wallpaper("Hill", "u2", null, null, "city", null, "c", false, null);
    private final Wallpaper town = new Wallpaper("Town", "u3", "Bo", null, "space,city", null, null, true, 3L);

    @Before
    public void open() {
        // Main-thread queries are allowed because the test runs on the Robolectric main thread.
        RoomDatabase.Builder<FramesDatabase> builder = Room.databaseBuilder(RuntimeEnvironment.getApplication(), FramesDatabase.class, "frames-test");
        builder.allowMainThreadQueries();
        db = builder.fallbackToDestructiveMigration().build();
        // Writes use the flags false, true, while q reads with true, false.
        DataConverter.perform(db, false, true, new WallpaperTableWrite(14, db.wallpaperDao(), List.of(sea, hill, town)));
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO favorites (url) VALUES ('f1'), ('f2'), ('f3')");
    }

    @After
    public void close() {
        db.close();
    }

    private Object q(String argument, int type) {
        return DataConverter.perform(db.wallpaperDao().database, true, false, new DatabaseQueryTask(argument, type));
    }

    @Test
    public void neighboursByRowidAndCollection() {
        // Type 22 gives the next row, hill after u1, and gives null after the last row or for an
        // unknown url.
        assertEquals(hill, q("u1", 22));
        assertNull(q("u3", 22));
        assertNull(q("nope", 22));
        assertEquals(hill, q("u3", 23));
        assertNull(q("u1", 23));
        // Favorites follow the same pattern: 18 gives the next by rowid and 19 the previous.
        assertEquals("f3", ((Favorite) q("f2", 18)).getUrl());
        assertEquals("f1", ((Favorite) q("f2", 19)).getUrl());
        assertNull(q("f3", 18));
        assertNull(q("f1", 19));
        // Every wallpaper lists city. Type 24 gives town and type 20 gives sea, the last and the
        // first of the matches.
        assertEquals(town, q("city", 24));
        assertEquals(sea, q("city", 20));
        // "cit" matches nothing, so collections are compared as whole comma-separated names, not
        // as substrings.
        assertNull(q("cit", 24));
        assertNull(q("cit", 20));
    }

    @Test
    public void byUrlWithThreeStateDownloadable() {
        assertEquals(sea, q("u1", 21));
        assertNull(((Wallpaper) q("u1", 21)).getDownloadable());
        assertEquals(false, ((Wallpaper) q("u2", 21)).getDownloadable());
        assertEquals(true, ((Wallpaper) q("u3", 21)).getDownloadable());
        assertNull(q("nope", 21));
        // A stored value of 2, not only 1, reads back as true.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE wallpapers SET downloadable = 2 WHERE url = 'u2'");
        assertEquals(true, ((Wallpaper) q("u2", 21)).getDownloadable());
    }
}
