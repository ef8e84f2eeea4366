package app.database.queries;

import java.util.List;

import checks.Intrinsics;

import data.DataConverter;

import storage.Database;

public final class PrerequisiteDao {
    public final Database db;
    public final EntityAdapter cache;

    public PrerequisiteDao(Database db) {
        this.db = db;
        this.cache = new EntityAdapter(0);
    }

    @SuppressWarnings("unchecked")
    public final List<String> getPrerequisites(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        DatabaseQueryTask task = new DatabaseQueryTask(id, 0);
        return (List<String>) DataConverter.perform(db, true, false, task);
    }
}
