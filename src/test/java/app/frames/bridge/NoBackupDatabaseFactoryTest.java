package app.frames.bridge;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NoBackupDatabaseFactoryTest {
    private final A2.s_2 schema = new A2.s_2(1) {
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
        A0.d_2 helper = factory.a(new A0.b_2("notes.db", schema));
        helper.getWritableDatabase().execSQL("INSERT INTO notes (text) VALUES ('kept')");
        assertEquals(1, helper.getReadableDatabase().query("SELECT text FROM notes").getCount());
        assertTrue(new File(context.getNoBackupFilesDir(), "notes.db").isFile());
        helper.close();
        assertThrows(IllegalArgumentException.class, () -> factory.a(new A0.b_2(null, schema)));
    }
}
