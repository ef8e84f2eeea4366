package app.frames.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoBackupDatabaseFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private final A2.s_2 schema = new A2.s_2(1) {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE notes (text TEXT)");
        }

        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    @Test
    public void opensANamedDatabaseUnderTheNoBackupDirectory() throws Exception {
        A0.d_2 helper = new NoBackupDatabaseFactory(context).a(new A0.b_2("notes.db", schema));
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO notes (text) VALUES ('kept')");
        try (Cursor cursor = helper.getReadableDatabase().query("SELECT text FROM notes")) {
            cursor.moveToFirst();
            assertEquals("kept", cursor.getString(0));
        }
        assertTrue(new File(context.getNoBackupFilesDir(), "notes.db").isFile());
        helper.close();
    }

    @Test
    public void refusesAMissingName() {
        NoBackupDatabaseFactory factory = new NoBackupDatabaseFactory(context);
        assertThrows(IllegalArgumentException.class, () -> factory.a(new A0.b_2(null, schema)));
        assertThrows(IllegalArgumentException.class, () -> factory.a(new A0.b_2("", schema)));
    }
}
