package app.requests.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import coil.decode.DataSource;
import coil.size.Precision;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestBlockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The block waits on an IO thread while coil hands parts of the load to the main thread, which
    // the test keeps running.
    private Object execute(Object data) throws InterruptedException {
        i1.j_2 request = new i1.j_2(context, data, Collections.emptyList(), i1.CachePolicy.ENABLED,
                new i1.Parameters(Collections.emptyMap()), false, Precision.INEXACT, new j1.TargetSize(32, 32));
        SuspendBlock block = new SuspendBlock(new Y0.h_2(null, null), request, 5);
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> block.invoke(null, (Continuation) continuation)));
            } catch (InterruptedException e) {
                result.set(e);
            }
        });
        worker.start();
        for (int i = 0; i < 1000 && worker.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        return result.get();
    }

    @Test
    public void executesAnImageRequest() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(context.getCacheDir(), "wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        i1.q_2 success = (i1.q_2) execute(file);
        assertEquals(32, success.drawable.getIntrinsicWidth());
        assertEquals(DataSource.DISK, success.dataSource);
        assertTrue(success.isSampled);

        i1.ErrorResult error = (i1.ErrorResult) execute(new File(context.getCacheDir(), "missing.png"));
        assertTrue(error.throwable instanceof java.io.FileNotFoundException);
    }
}
