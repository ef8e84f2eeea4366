// A connection to an SQLite database: prepares statements on a SupportSQLiteDatabase.
package z0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Connection {
    public final SupportSQLiteDatabase database;

    public Connection(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** Prepares sql; its placeholders are bound on the returned statement before it is stepped. */
    public final Statement prepare(String sql) {
        return new Statement(this.database, sql);
    }
}
