package app.database.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.helpers.DataConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.data.db.WallpaperDao;
import skr.susanta.frames.data.models.Favorite;
import skr.susanta.frames.data.models.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperQueriesTest {
    private FramesDatabase database;
    private WallpaperDao dao;

    private final Wallpaper sea = new Wallpaper("Sea", "u1", "Ann", "t1", "nature,city,space", "1x1", null, null, 10L);
    private final Wallpaper hill = new Wallpaper("Hill", "u2", null, null, "city", null, "c", false, null);
    private final Wallpaper town = new Wallpaper("Town", "u3", "Bo", null, "space,city", null, null, true, 3L);

    @Before
    public void open() {
        q1.DatabaseBuilder<FramesDatabase> builder = q1.a_2.r(RuntimeEnvironment.getApplication(), FramesDatabase.class, "wallpapers-test");
        builder.allowMainThreadQueries();
        database = builder.c().b();
        dao = database.wallpaperDao();
        DataConverter.perform(dao.database, false, true, new Q0.f_2(14, dao, Arrays.asList(sea, hill, town)));
    }

    @After
    public void close() {
        database.close();
    }

    private Object query(String argument, int type) {
        return DataConverter.perform(dao.database, true, false, new DatabaseQueryTask(argument, type));
    }

    @Test
    public void neighboursByRowid() {
        assertEquals(hill, query("u1", 22));
        assertEquals(town, query("u2", 22));
        assertNull(query("u3", 22));
        assertNull(query("nope", 22));
        assertEquals(hill, query("u3", 23));
        assertNull(query("u1", 23));
        assertNull(query("nope", 23));
    }

    @Test
    public void byWholeCollectionName() {
        assertEquals(town, query("city", 24));
        assertEquals(sea, query("city", 20));
        assertEquals(town, query("space", 24));
        assertEquals(sea, query("nature", 20));
        assertNull(query("cit", 24));
        assertNull(query("cit", 20));
    }

    @Test
    public void byUrlWithThreeStateDownloadable() {
        assertEquals(sea, query("u1", 21));
        assertNull(((Wallpaper) query("u1", 21)).getDownloadable());
        assertEquals(Boolean.FALSE, ((Wallpaper) query("u2", 21)).getDownloadable());
        assertEquals(Boolean.TRUE, ((Wallpaper) query("u3", 21)).getDownloadable());
        assertNull(query("nope", 21));
        // any stored value but 0 reads as true
        database.getOpenHelper().getWritableDatabase().execSQL("UPDATE wallpapers SET downloadable = 2 WHERE url = 'u2'");
        assertEquals(Boolean.TRUE, ((Wallpaper) query("u2", 21)).getDownloadable());
    }

    @Test
    public void favoriteNeighbours() {
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO favorites (url) VALUES ('f1'), ('f2'), ('f3')");
        assertEquals("f3", ((Favorite) query("f2", 18)).getUrl());
        assertEquals("f1", ((Favorite) query("f2", 19)).getUrl());
        assertNull(query("f3", 18));
        assertNull(query("f1", 19));
        assertNull(query("nope", 18));
    }
}
