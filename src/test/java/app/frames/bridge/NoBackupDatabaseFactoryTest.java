/*
 * Tests NoBackupDatabaseFactory with a one-table schema. A named configuration must open a working
 * writable and readable database whose file sits in the no-backup files directory. A configuration
 * without a name must be rejected with IllegalArgumentException.
 */
package app.frames.bridge;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NoBackupDatabaseFactoryTest {
    /**
     * Version 1 schema: onCreate makes the notes table, and onUpgrade does nothing because the
     * version never changes in this test.
     */
    private final SupportSQLiteOpenHelper.Callback schema = new SupportSQLiteOpenHelper.Callback(1) {
        public void onCreate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE notes (text TEXT)");
        }

        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    @Test
    public void opensANamedDatabaseUnderTheNoBackupDirectoryAndRefusesNoName() {
        Context context = RuntimeEnvironment.getApplication();
        NoBackupDatabaseFactory factory = new NoBackupDatabaseFactory(context);
        SupportSQLiteOpenHelper helper = factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name("notes.db").callback(schema).build());
        helper.getWritableDatabase().execSQL("INSERT INTO notes (text) VALUES ('kept')");
        assertEquals(1, helper.getReadableDatabase().query("SELECT text FROM notes").getCount());
        // The file is looked up under getNoBackupFilesDir and not the usual databases directory,
        // which is what places it outside backups.
        assertTrue(new File(context.getNoBackupFilesDir(), "notes.db").isFile());
        helper.close();
        // This builder sets a callback but no name.
        assertThrows(IllegalArgumentException.class, () -> factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).callback(schema).build()));
    }
}
