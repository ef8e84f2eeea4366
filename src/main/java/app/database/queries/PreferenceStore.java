/*
 * Reads and writes preferences by handing a DatabaseQueryTask or a PreferenceWrite to
 * DataConverter.perform on the Room database, and casts the read result to Long.
 */
package app.database.queries;

import actions.PreferenceWrite;

import app.helpers.DataConverter;

import androidx.room.RoomDatabase;

public final class PreferenceStore {
    public final RoomDatabase db;

    public final EntityAdapter cache;

    public PreferenceStore(RoomDatabase db) {
        this.db = db;
        this.cache = new EntityAdapter(1);
    }

    public final Long getLongValue(String key) {
        // The two flags passed here are the reverse of those putPreference passes.
        return (Long) DataConverter.perform(db, true, false, new DatabaseQueryTask(key, 2));
    }

    public final void putPreference(Preference2 value) {
        DataConverter.perform(db, false, true, new PreferenceWrite(2, this, value));
    }
}
