package app.dispatch;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TaskInvokerDatabaseTest {
    // a driver opening a database file by name
    private final B1.DatabaseFactory driver = name -> new z0.a_2(new FrameworkSQLiteDatabase(SQLiteDatabase.openOrCreateDatabase(name, null)));

    private static String roundTrip(z0.a_2 connection) {
        connection.g0("CREATE TABLE t (v TEXT)").W();
        z0.c_2 insert = connection.g0("INSERT INTO t (v) VALUES (?)");
        insert.J(1, "x");
        insert.W();
        z0.c_2 select = connection.g0("SELECT v FROM t");
        select.W();
        return select.p(0);
    }

    @Test
    public void opensInMemoryAndNamedDatabases() {
        assertEquals("x", roundTrip((z0.a_2) new TaskInvoker(driver, 18).invoke()));
        assertFalse(new File(":memory:").exists());
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "named.db").getPath();
        assertEquals("x", roundTrip((z0.a_2) new TaskInvoker(new t0.DatabaseRequest(driver, path), 19).invoke()));
        assertTrue(new File(path).isFile());
    }
}
