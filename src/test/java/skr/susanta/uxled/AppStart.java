/*
 * start() owns the server's lifetime and openLauncher() does the work, so the server is stopped in
 * finally even when the launch, the layout or the screenshot fails. openLauncher polls the
 * repository until its request history arrives, lays the decor view out by hand at phone size,
 * walks it with printTexts and draws it into a bitmap written as PNG.
 */
package skr.susanta.uxled;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.HttpUrl;
import server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -Pstart test): starts the server stand-in on the port api_host names, opens the
 * launcher as a person does, prints the texts its screen shows and the request history it read from
 * the server, writes target/screenshot.png and stops the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Only the port is taken from the configured URL; HttpUrl.get throws
        // IllegalArgumentException if the string is not a valid http or https URL.
        AppServer server = new AppServer().start(HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.api_host)).port());
        try {
            openLauncher();
        } finally {
            server.stop();
        }
    }

    private void openLauncher() throws Exception {
        // visible() attaches the window so the decor view can be measured, laid out and drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Polls up to 500 times at 10 ms, about 5 seconds; if the history never arrives the run
        // carries on and prints null.
        for (int i = 0; i < 500 && activity.repository().requestHistory.getValue() == null; i++) {
            DashboardTest.idle();
            Thread.sleep(10);
        }
        System.out.println("request history: " + activity.repository().requestHistory.getValue());
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly 1080x1920 gives every view a real size before texts
        // are read and the screen is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolved against the working directory; opening the stream fails if
        // target does not exist there.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk: a view that is not VISIBLE hides its whole subtree, and text views with
     * empty text print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
