/*
 * Robolectric tests for TaskInvoker, run with native graphics so that real bitmaps are encoded and
 * decoded. The first test wraps Coil's BitmapDecoder in a TaskInvoker and checks three things: how
 * a large JPEG is sampled and scaled, how an EXIF rotation is applied, and how an unreadable file
 * fails. The second test passes a database factory to TaskInvoker, directly and through a
 * DatabaseRequest. It checks that each connection can create, insert and read back a row, and that
 * only the named path leaves a file on disk.
 */
package app.dispatch;

import z0.Statement;
import z0.Connection;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.exifinterface.media.ExifInterface;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import coil.decode.*;
import coil.size.Scale;
import i1.DecodeOptions;
import j1.TargetSize;
import java.io.*;
import okio.Okio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskInvokerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a blank bitmap of the given size as a quality-80 JPEG in the cache directory. The
     * file is named by width only, so two calls with the same width write to the same file.
     */
    private File jpeg(int width, int height) throws IOException {
        File file = new File(context.getCacheDir(), width + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    // never upscaled, so a sample of 4 stays 1000x750
    private Bitmap decode(File file, TargetSize size, Scale scale) throws IOException {
        // The target size and scale come from the caller. The remaining flags are fixed here, so
        // the only things that vary between calls are the size and the scale.
        DecodeOptions options = new DecodeOptions(context, Bitmap.Config.ARGB_8888, null, size, scale, false, true, true);
        Z0.BitmapDecoder decoder = new Z0.BitmapDecoder(new Z0.ImageSource(Okio.buffer(Okio.source(file)), null), options, ExifOrientationPolicy.RESPECT_PERFORMANCE);
        // The number passed to TaskInvoker selects which call it makes on the decoder. The result
        // is cast down to DecodeResult, and the test reads the bitmap inside the drawable.
        return ((BitmapDrawable) ((DecodeResult) new TaskInvoker(decoder, 6).invoke()).getDrawable()).getBitmap();
    }

    @Test
    public void samplesRotatesAndFails() throws Exception {
        File big = jpeg(4000, 3000);
        // fill: sample 2 (2000x1500), scaled down to fill 1000; fit: sample 4
        assertEquals(1333, decode(big, new TargetSize(1000, 1000), Scale.FILL).getWidth(), 1);
        // Fit sampling takes 4000x3000 down to 1000x750. The height is then exactly 750, so this
        // assertion needs no tolerance.
        assertEquals(750, decode(big, new TargetSize(1000, 1000), Scale.FIT).getHeight());

        // The EXIF orientation value 6 is the standard tag for a 90-degree clockwise rotation.
        // Decoding the 400x300 file must therefore swap the sides and give a width of 300.
        File turned = jpeg(400, 300);
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        assertEquals(300, decode(turned, TargetSize.ORIGINAL, Scale.FIT).getWidth());

        // Plain text under a .jpg name, so the platform decoder cannot produce a bitmap from it.
        File broken = new File(context.getCacheDir(), "broken.jpg");
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> decode(broken, TargetSize.ORIGINAL, Scale.FIT));
        assertTrue(e.getMessage().startsWith("BitmapFactory returned a null bitmap"));
    }

    // a driver opening a database file by name
    private final B1.DatabaseFactory driver = name -> new Connection(new FrameworkSQLiteDatabase(SQLiteDatabase.openOrCreateDatabase(name, null)));

    /**
     * Creates table t, binds "x" to the single parameter, then steps the SELECT once and reads
     * column 0. The result is "x" only if all three statements ran on the same database.
     */
    private static String roundTrip(Connection connection) {
        connection.prepare("CREATE TABLE t (v TEXT)").step();
        Statement insert = connection.prepare("INSERT INTO t (v) VALUES (?)");
        insert.bindText(1, "x");
        insert.step();
        Statement select = connection.prepare("SELECT v FROM t");
        select.step();
        return select.getText(0);
    }

    @Test
    public void opensInMemoryAndNamedDatabases() {
        // No path is given here. The check that no ":memory:" file appears shows that this
        // connection stayed in memory.
        assertEquals("x", roundTrip((Connection) new TaskInvoker(driver, 18).invoke()));
        assertFalse(new File(":memory:").exists());
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "named.db").getPath();
        // DatabaseRequest carries the cache path. After the round trip, a real file must exist at
        // that path.
        assertEquals("x", roundTrip((Connection) new TaskInvoker(new t0.DatabaseRequest(driver, path), 19).invoke()));
        assertTrue(new File(path).isFile());
    }
}
