// A connection to an SQLite database: prepares statements on a SupportSQLiteDatabase.
package z0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class a_2 {
    public final SupportSQLiteDatabase database;

    public a_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** Prepares sql; its placeholders are bound on the returned statement before it is stepped. */
    public final c_2 g0(String sql) {
        return new c_2(this.database, sql);
    }
}
