// A wallpaper-table write run on a database connection (Connection), chosen by kind: kind 14 inserts
// the wallpapers of the list, in its order.
package Q0;

import z0.Statement;
import z0.Connection;
import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.Unit;

import skr.susanta.frames.data.db.WallpaperDao;
import skr.susanta.frames.data.models.Wallpaper;

/**
 * invoke takes the Connection as its argument and returns Unit; every element of items must be a
 * Wallpaper, or the cast in the loop throws ClassCastException.
 */
public final class WallpaperTableWrite implements Function1 {
    public final int kind;
    public final WallpaperDao dao;
    public final List<?> items;

    public WallpaperTableWrite(int kind, WallpaperDao dao, List<?> items) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public Object invoke(Object o) {
        Connection connection = (Connection) o;
        // Rows go in list order, and an empty list prepares no statement and inserts nothing; an
        // exception on one row ends the loop after its statement is closed, with the rows before
        // it already stepped.
        for (Object item : this.items) {
            Wallpaper wallpaper = (Wallpaper) item;
            // a statement runs once, so each row gets its own
            Statement statement = connection.prepare("INSERT INTO `wallpapers` (`name`,`url`,`author`,`thumbnail`,`collections`,`dimensions`,`copyright`,`downloadable`,`size`) VALUES (?,?,?,?,?,?,?,?,?)");
            try {
                // Name and url are bound with no null check, unlike columns 3 to 7, which go
                // through bindText.
                statement.bindText(1, wallpaper.getName());
                statement.bindText(2, wallpaper.getUrl());
                bindText(statement, 3, wallpaper.getAuthor());
                bindText(statement, 4, wallpaper.getThumbnail());
                bindText(statement, 5, wallpaper.getCollections());
                bindText(statement, 6, wallpaper.getDimensions());
                bindText(statement, 7, wallpaper.getCopyright());
                // downloadable is stored as an integer: true as 1, false as 0, and null as SQL
                // NULL.
                Boolean downloadable = wallpaper.getDownloadable();
                if (downloadable == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, downloadable ? 1L : 0L);
                }
                Long size = wallpaper.getSize();
                if (size == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, size);
                }
                // The finally closes the statement even when a bind or the step throws.
                statement.step();
            } finally {
                statement.close();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds SQL NULL for a null value, else the text at the 1-based column index.
     */
    private static void bindText(Statement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
