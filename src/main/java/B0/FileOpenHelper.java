// The open helper of a database file: its SqliteHelper is made on first use (by
// TaskInvoker kind 0, which places the file and hands the schema callbacks on) and kept.
package B0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dispatch.DatabaseConfig;
import app.dispatch.SqliteHelper;
import app.dispatch.TaskInvoker;

public final class FileOpenHelper extends DatabaseConfig implements SupportSQLiteOpenHelper {
    private SqliteHelper helper;

    public FileOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLoss) {
        super(context, name, callback, useNoBackupDirectory, allowDataLoss);
    }

    private synchronized SqliteHelper helper() {
        if (this.helper == null) {
            this.helper = (SqliteHelper) new TaskInvoker(this, 0).invoke();
        }
        return this.helper;
    }

    @Override
    public String getDatabaseName() {
        return this.name;
    }

    /** Takes effect now when the helper exists, else when it is made. */
    @Override
    public synchronized void setWriteAheadLoggingEnabled(boolean enabled) {
        this.writeAheadLoggingEnabled = enabled;
        if (this.helper != null) {
            this.helper.setWriteAheadLoggingEnabled(enabled);
        }
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper().getSupportDatabase(true);
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper().getSupportDatabase(false);
    }

    @Override
    public synchronized void close() {
        if (this.helper != null) {
            this.helper.close();
        }
    }
}
