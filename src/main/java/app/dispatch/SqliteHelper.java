// The SQLiteOpenHelper of a DatabaseConfig: hands its events to the support callback.
package app.dispatch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import A2.DatabaseErrorHandler;

/**
 * Opens the database at version callback.version and hands configure, create, upgrade, downgrade,
 * open and corruption to the callback, each with the one wrapper dbRef holds.
 */
public final class SqliteHelper extends SQLiteOpenHelper {
    public final Context context;
    public final DatabaseErrorHandler dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLoss;

    public SqliteHelper(Context context, String name, DatabaseErrorHandler dbRef, SupportSQLiteOpenHelper.Callback callback,
            boolean allowDataLoss) {
        super(context, name, null, callback.version, db -> callback.onCorruption(dbRef.wrap(db)));
        this.context = context;
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLoss = allowDataLoss;
    }

    /**
     * The open database, writable or readable. When opening fails and data loss is allowed, the
     * database file is deleted and opened once more, empty.
     */
    public SupportSQLiteDatabase getSupportDatabase(boolean writable) {
        try {
            return dbRef.wrap(writable ? getWritableDatabase() : getReadableDatabase());
        } catch (SQLiteException e) {
            String name = getDatabaseName();
            if (!allowDataLoss || name == null) {
                throw e;
            }
            context.deleteDatabase(name);
            return dbRef.wrap(writable ? getWritableDatabase() : getReadableDatabase());
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(dbRef.wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(dbRef.wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(dbRef.wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(dbRef.wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(dbRef.wrap(db));
    }

    @Override
    public synchronized void close() {
        super.close();
        dbRef.database = null;
    }
}
