// Room's database builder under the short names the app calls: c() drops and recreates the tables
// when no migration fits, b() builds the database.
package q1;

import android.content.Context;

import androidx.room.RoomDatabase;

public final class DatabaseBuilder<T extends RoomDatabase> extends RoomDatabase.Builder<T> {
    public DatabaseBuilder(Context context, Class<T> klass, String name) {
        super(context, klass, name);
    }

    public final DatabaseBuilder<T> c() {
        fallbackToDestructiveMigration();
        return this;
    }

    public final T b() {
        return build();
    }
}
