package app.ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import coil.request.Disposable;
import coil.transform.CircleCropTransformation;
import coil.transform.RoundedCornersTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import request.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewConfigurerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void await(Disposable load) throws InterruptedException {
        for (int i = 0; i < 500 && !load.isDisposed(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePlaceholderThenLoadsTheImageCircleCropped() throws Exception {
        Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppCompatImageView view = new AppCompatImageView(activity);
        // coil loads only into a view attached to a window
        activity.setContentView(view, new ViewGroup.LayoutParams(64, 64));
        Drawable placeholder = new ColorDrawable(Color.GRAY);
        AtomicReference<Object> loaded = new AtomicReference<>();

        // a load that fails leaves the placeholder shown
        RequestBuilder missing = new RequestBuilder(context, new File(context.getCacheDir(), "missing.png"));
        new ImageViewConfigurer(placeholder, false, view, false, null).invoke(missing);
        await(missing.enqueue());
        assertSame(placeholder, view.getDrawable());

        RequestBuilder builder = new RequestBuilder(context, file);
        builder.transformations = Collections.singletonList(new RoundedCornersTransformation(4f));
        new ImageViewConfigurer(placeholder, true, view, false, drawable -> {
            loaded.set(drawable);
            return Unit.INSTANCE;
        }).invoke(builder);
        assertEquals(1, builder.transformations.size());
        assertTrue(builder.transformations.get(0) instanceof CircleCropTransformation);

        await(builder.enqueue());
        assertNotNull(loaded.get());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(32, 32));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }
}
