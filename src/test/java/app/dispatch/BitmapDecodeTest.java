package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.exifinterface.media.ExifInterface;

import coil.decode.DecodeResult;
import coil.decode.ExifOrientationPolicy;
import coil.size.Scale;

import java.io.File;
import java.io.FileOutputStream;

import i1.DecodeOptions;
import j1.TargetSize;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapDecodeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File jpeg(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    private Bitmap decode(File file, TargetSize size, Scale scale) throws Exception {
        DecodeOptions options = new DecodeOptions(context, Bitmap.Config.ARGB_8888, null, size, scale, false, true, true);
        Z0.BitmapDecoder decoder = new Z0.BitmapDecoder(new Z0.ImageSource(Okio.buffer(Okio.source(file)), null), options, ExifOrientationPolicy.RESPECT_PERFORMANCE);
        DecodeResult result = (DecodeResult) new TaskInvoker(decoder, 6).invoke();
        return ((BitmapDrawable) result.getDrawable()).getBitmap();
    }

    @Test
    public void samplesToTheTargetSizeByScale() throws Exception {
        File file = jpeg("big.jpg", 4000, 3000);
        // fill: sample 2 (2000x1500), then scaled down so the smaller side fills 1000 (never up)
        Bitmap filled = decode(file, new TargetSize(1000, 1000), Scale.FILL);
        assertEquals(1000, filled.getHeight());
        assertEquals(1333, filled.getWidth(), 1);
        // fit: sample 4 gives 1000x750, which already fits
        Bitmap fitted = decode(file, new TargetSize(1000, 1000), Scale.FIT);
        assertEquals(1000, fitted.getWidth());
        assertEquals(750, fitted.getHeight());
    }

    @Test
    public void appliesExifRotation() throws Exception {
        File file = jpeg("rotated.jpg", 400, 300);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap bitmap = decode(file, TargetSize.ORIGINAL, Scale.FIT);
        assertEquals(300, bitmap.getWidth());
        assertEquals(400, bitmap.getHeight());
    }

    @Test
    public void brokenFileFails() throws Exception {
        File file = new File(context.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        try {
            decode(file, TargetSize.ORIGINAL, Scale.FIT);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("BitmapFactory returned a null bitmap"));
        }
    }
}
