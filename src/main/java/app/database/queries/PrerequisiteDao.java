/*
 * Looks up the prerequisite ids for an id by running a DatabaseQueryTask, built with argument 0,
 * through DataConverter.perform on the Room database.
 */
package app.database.queries;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.helpers.DataConverter;

import androidx.room.RoomDatabase;

public final class PrerequisiteDao {
    public final RoomDatabase db;
    public final EntityAdapter cache;

    public PrerequisiteDao(RoomDatabase db) {
        this.db = db;
        this.cache = new EntityAdapter(0);
    }

    @SuppressWarnings("unchecked")
    public final List<String> getPrerequisites(String id) {
        // A null id fails here, before any query task is built or run.
        Intrinsics.checkNotNullParameter(id, "id");
        DatabaseQueryTask task = new DatabaseQueryTask(id, 0);
        return (List<String>) DataConverter.perform(db, true, false, task);
    }
}
