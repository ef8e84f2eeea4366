package app.ui.style;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import coil.request.Disposable;
import coil.transform.*;
import java.io.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import request.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewConfigurerTest {
    private static void await(Disposable load) throws InterruptedException {
        for (int i = 0; i < 500 && !load.isDisposed(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePlaceholderThenLoadsTheImageCircleCropped() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File file = new File(activity.getCacheDir(), "poster.png");
        Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppCompatImageView view = new AppCompatImageView(activity);
        // coil loads only into a view attached to a window
        activity.setContentView(view, new ViewGroup.LayoutParams(64, 64));
        Drawable placeholder = new ColorDrawable(Color.GRAY);

        RequestBuilder missing = new RequestBuilder(activity, new File("missing.png"));
        new ImageViewConfigurer(placeholder, false, view, false, null).invoke(missing);
        await(missing.enqueue());
        assertSame(placeholder, view.getDrawable());

        RequestBuilder builder = new RequestBuilder(activity, file);
        builder.transformations = List.of(new RoundedCornersTransformation(4f));
        Object[] loaded = new Object[1];
        new ImageViewConfigurer(placeholder, true, view, false, drawable -> loaded[0] = drawable).invoke(builder);
        assertTrue(builder.transformations.get(0) instanceof CircleCropTransformation);
        await(builder.enqueue());
        assertSame(view.getDrawable(), loaded[0]);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }
}
