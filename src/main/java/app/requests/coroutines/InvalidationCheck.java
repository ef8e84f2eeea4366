// The table invalidation check of a Room database: b(tracker) reads the ids of the tables whose
// rows changed since the last check (the marks Room's triggers leave in its modification log)
// and clears those marks.
package app.requests.coroutines;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.LinkedHashSet;
import java.util.Set;

public final class InvalidationCheck {
    public final RoomDatabase database;

    public InvalidationCheck(RoomDatabase database) {
        this.database = database;
    }

    /** The ids of the tables changed since the last check; the check marks them as seen. */
    public static Set<Integer> invalidatedTables(InvalidationCheck tracker) {
        Set<Integer> tableIds = new LinkedHashSet<>();
        SupportSQLiteDatabase db = tracker.database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            try (Cursor cursor = db.query("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")) {
                while (cursor.moveToNext()) {
                    tableIds.add(cursor.getInt(0));
                }
            }
            if (!tableIds.isEmpty()) {
                db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1;");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return tableIds;
    }
}
