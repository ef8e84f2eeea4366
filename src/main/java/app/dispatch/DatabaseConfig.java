// The settings an open helper is made from; TaskInvoker 0 makes its SqliteHelper from them.
package app.dispatch;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseConfig {
    public final Context context;
    /** The database file's name; null makes an in-memory database. */
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    /** Whether a named database goes into the no-backup directory. */
    public final boolean useNoBackupDirectory;
    /** Whether a database that cannot be opened is deleted and made again. */
    public final boolean allowDataLoss;
    public boolean writeAheadLoggingEnabled;

    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory,
            boolean allowDataLoss) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
