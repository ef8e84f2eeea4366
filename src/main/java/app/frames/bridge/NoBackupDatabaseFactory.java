/*
 * Builds SQLite open helpers through FileOpenHelper, passing this factory's context, the
 * configured name and callback, and two true flags.
 */
package app.frames.bridge;

import B0.FileOpenHelper;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NoBackupDatabaseFactory implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public NoBackupDatabaseFactory(Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration helperConfiguration) {
        String str = helperConfiguration.name;
        SupportSQLiteOpenHelper.Callback callback = helperConfiguration.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Both a null name and an empty name such as "" skip the helper and throw
        // IllegalArgumentException.
        if (str != null && str.length() != 0) {
            return new FileOpenHelper(this.context, str, callback, true, true);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }
}
