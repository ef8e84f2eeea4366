// A prepared SQLite statement: values are bound by index (from 1), then it is stepped row by row.
// A read runs as a cursor on the database; any other statement runs once, on its first step.
package z0;

import android.database.Cursor;
import android.database.DatabaseUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class Statement {
    private final SupportSQLiteDatabase database;
    private final String sql;
    private final boolean read;
    // Bound values by index - 1; a missing or null entry binds NULL.
    private final ArrayList<Object> bindings = new ArrayList<>();
    private Cursor cursor;
    private boolean executed;

    Statement(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        int type = DatabaseUtils.getSqlStatementType(sql);
        this.read = type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA;
    }

    private void bind(int index, Object value) {
        if (this.cursor != null || this.executed) {
            throw new IllegalStateException("Values must be bound before the statement is stepped.");
        }
        if (index < 1) {
            throw new IllegalArgumentException("Bind index starts at 1, got " + index);
        }
        while (this.bindings.size() < index) {
            this.bindings.add(null);
        }
        this.bindings.set(index - 1, value);
    }

    /** Binds text to the placeholder at index. */
    public final void bindText(int index, String value) {
        bind(index, value);
    }

    public final void bindLong(int index, long value) {
        bind(index, value);
    }

    public final void bindNull(int index) {
        bind(index, null);
    }

    private Cursor cursor() {
        if (!this.read) {
            throw new IllegalStateException("The statement gives no rows: " + this.sql);
        }
        if (this.cursor == null) {
            this.cursor = this.database.query(this.sql, this.bindings.toArray());
        }
        return this.cursor;
    }

    /** Steps to the next row; true while there is one. A write runs on its first step and gives false. */
    public final boolean step() {
        if (this.read) {
            return cursor().moveToNext();
        }
        if (!this.executed) {
            this.executed = true;
            SupportSQLiteStatement statement = this.database.compileStatement(this.sql);
            try {
                for (int i = 0; i < this.bindings.size(); i++) {
                    Object value = this.bindings.get(i);
                    if (value == null) {
                        statement.bindNull(i + 1);
                    } else if (value instanceof Long) {
                        statement.bindLong(i + 1, (Long) value);
                    } else {
                        statement.bindString(i + 1, (String) value);
                    }
                }
                statement.execute();
            } finally {
                try {
                    statement.close();
                } catch (java.io.IOException ignored) {
                    // closing a compiled statement only releases it
                }
            }
        }
        return false;
    }

    /** The text of the column at index (from 0) in the current row. */
    public final String getText(int index) {
        return cursor().getString(index);
    }

    public final boolean isNull(int index) {
        return cursor().isNull(index);
    }

    public final long getLong(int index) {
        return cursor().getLong(index);
    }

    public final byte[] getBlob(int index) {
        return cursor().getBlob(index);
    }

    public final int getColumnCount() {
        return this.read ? cursor().getColumnCount() : 0;
    }

    public final String getColumnName(int index) {
        return cursor().getColumnName(index);
    }

    public final void close() {
        if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
        }
    }
}
