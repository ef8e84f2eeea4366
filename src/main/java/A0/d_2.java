// An open helper: gives the database, created or upgraded on first use, and closes it.
package A0;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface d_2 extends SupportSQLiteOpenHelper {
}
