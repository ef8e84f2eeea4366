// The callbacks of an open helper: told when its database is configured, created, upgraded,
// downgraded and opened (SupportSQLiteOpenHelper's callback with the schema version).
package A2;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class s_2 extends SupportSQLiteOpenHelper.Callback {
    protected s_2(int version) {
        super(version);
    }
}
