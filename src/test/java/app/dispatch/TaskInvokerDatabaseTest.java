package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskInvokerDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> opened = new ArrayList<>();

    // A driver that opens a database file by name, as the factory types hand names on.
    private final B1.DatabaseFactory driver = name -> {
        opened.add(name);
        return new z0.a_2(new FrameworkSQLiteDatabase(SQLiteDatabase.openOrCreateDatabase(name, null)));
    };

    private static String roundTrip(z0.a_2 connection) {
        connection.g0("CREATE TABLE t (v TEXT)").W();
        z0.c_2 insert = connection.g0("INSERT INTO t (v) VALUES (?)");
        insert.J(1, "x");
        insert.W();
        z0.c_2 select = connection.g0("SELECT v FROM t");
        select.W();
        String value = select.p(0);
        select.close();
        return value;
    }

    @Test
    public void opensInMemoryAndNamedDatabases() {
        z0.a_2 memory = (z0.a_2) new TaskInvoker(driver, 18).invoke();
        assertEquals("x", roundTrip(memory));
        assertEquals(":memory:", opened.get(0));
        assertFalse(new File(":memory:").exists());

        String path = new File(context.getCacheDir(), "named.db").getAbsolutePath();
        z0.a_2 named = (z0.a_2) new TaskInvoker(new t0.DatabaseRequest(driver, path), 19).invoke();
        assertEquals("x", roundTrip(named));
        assertTrue(new File(path).isFile());
    }
}
