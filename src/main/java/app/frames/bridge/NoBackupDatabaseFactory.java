package app.frames.bridge;

import A0.c_2;
import A0.d_2;

import A2.s_2;

import B0.j_2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens databases by name in the no-backup directory.
 */
public final class NoBackupDatabaseFactory implements c_2 {
    public final Context context;

    public NoBackupDatabaseFactory(Context context) {
        this.context = context;
    }

    @Override
    public d_2 a(A0.b_2 helperConfiguration) {
        String str = helperConfiguration.b;
        s_2 callback = helperConfiguration.c;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null or empty name is rejected, since no file can be placed without one.
        if (str != null && str.length() != 0) {
            return new j_2(this.context, str, callback, true, true);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }
}
