// The wallpaper database as Room opens it (Room's builder looks this class up by name): the
// schema, its creation and the invalidation tracker over its tables.
package skr.susanta.frames.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FramesDatabase_Impl extends FramesDatabase {
    /**
     * Passed to the delegate; Room compares it with the version stored in an existing file when
     * opening.
     */
    private static final int VERSION = 1;
    // Room stores this in the database and refuses a file made with another schema.
    private static final String IDENTITY = "frames-wallpapers-favorites-1";

    /**
     * Volatile so the unlocked first read in wallpaperDao sees a fully built DAO set by another
     * thread.
     */
    private volatile WallpaperDao wallpaperDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper calls these methods while the file is created, opened or rebuilt.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Has no primary key, so the same wallpaper can be inserted twice; name and url
                // are required, downloadable and size hold the Boolean and Long as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `wallpapers` (`name` TEXT NOT NULL, `url` TEXT NOT NULL, `author` TEXT, `thumbnail` TEXT, `collections` TEXT, `dimensions` TEXT, `copyright` TEXT, `downloadable` INTEGER, `size` INTEGER)");
                // url is the primary key, so a wallpaper can be a favorite at most once and a
                // second insert of it conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`url` TEXT NOT NULL, PRIMARY KEY(`url`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Both tables are dropped before the registered callbacks hear of the destructive
                // migration.
                db.execSQL("DROP TABLE IF EXISTS `wallpapers`");
                db.execSQL("DROP TABLE IF EXISTS `favorites`");
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database before the tracker starts and the callbacks run, so
                // they work on this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts every existing schema; the tables' columns are never compared.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Wraps the delegate with VERSION and IDENTITY, which are checked against the file on
        // open.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, IDENTITY);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        // The factory from the configuration builds the actual SQLite helper over this callback.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables or views; changes to both named tables reach
        // observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "wallpapers", "favorites");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or neither
            // is.
            beginTransaction();
            db.execSQL("DELETE FROM `wallpapers`");
            db.execSQL("DELETE FROM `favorites`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction ends; VACUUM is skipped while an outer transaction is
            // still open, since SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // The DAO is registered with no type converters.
        converters.put(WallpaperDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist.
        return new ArrayList<>();
    }

    @Override
    public WallpaperDao wallpaperDao() {
        // Fast path without locking; the synchronized block rechecks so only one DAO is ever
        // built.
        if (wallpaperDao != null) {
            return wallpaperDao;
        }
        synchronized (this) {
            if (wallpaperDao == null) {
                wallpaperDao = new WallpaperDao(this);
            }
            return wallpaperDao;
        }
    }
}
