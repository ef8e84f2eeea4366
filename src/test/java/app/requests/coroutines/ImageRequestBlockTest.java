package app.requests.coroutines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import java.io.*;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestBlockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // the block waits on a worker while coil hands steps to the main thread, kept running here
    private Object execute(File file) throws Exception {
        i1.j_2 request = new i1.j_2(context, file, Collections.emptyList(), i1.CachePolicy.ENABLED,
                new i1.Parameters(Collections.emptyMap()), false, coil.size.Precision.INEXACT, new j1.TargetSize(32, 32));
        SuspendBlock block = new SuspendBlock(new Y0.h_2(null, null), request, 5);
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> block.invoke(null, (Continuation) continuation)));
            } catch (InterruptedException ignored) {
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
        File file = new File(context.getCacheDir(), "wallpaper.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        i1.q_2 success = (i1.q_2) execute(file);
        assertEquals(32, success.drawable.getIntrinsicWidth());
        assertTrue(success.isSampled);
        assertTrue(((i1.ErrorResult) execute(new File("missing.png"))).throwable instanceof FileNotFoundException);
    }
}
