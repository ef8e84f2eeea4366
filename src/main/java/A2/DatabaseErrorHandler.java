// Holds the one wrapper of an open helper's database, for its callbacks and its corruption handler.
package A2;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * The callbacks of an open helper and its corruption handler all see one FrameworkSQLiteDatabase
 * per SQLiteDatabase. kind is the holder's form; 1, the only one in use, starts empty.
 */
public final class DatabaseErrorHandler {
    public final int kind;
    public FrameworkSQLiteDatabase database;

    public DatabaseErrorHandler(int kind) {
        this.kind = kind;
    }

    /** The wrapper of db: the held one when it wraps db, else a new one, which is then held. */
    public FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
        if (database == null || !database.isDelegate(db)) {
            database = new FrameworkSQLiteDatabase(db);
        }
        return database;
    }
}
