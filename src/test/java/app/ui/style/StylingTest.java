/*
 * Checks the app's styling helpers with Robolectric native graphics: snackbar creation and
 * replacement, toolbar and search view tinting, fast-scroll list colours, and image loading with a
 * placeholder and a circle crop. Expected colours come from the activity theme through theme(),
 * and drawn colours are read back by rendering a drawable with painted() and sampling its centre.
 * Image loads are driven to their end by await(), which pumps the main looper until the load
 * reports itself disposed.
 */
package app.ui.style;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.*;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import coil.request.Disposable;
import coil.transform.*;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import java.io.*;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import request.RequestBuilder;
import skr.susanta.uxled.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StylingTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own fully set-up
     * activity and no snackbar or content view carries over.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Resolves a colour attribute against the activity theme and falls back to 0, fully
     * transparent black, when the attribute is unset, so a missing attribute would make assertions
     * compare against 0.
     */
    private int theme(int attr) {
        return MaterialColors.getColor(activity, attr, 0);
    }
    /**
     * Draws into a 48x48 ARGB bitmap and samples the centre pixel (24, 24); for a ColorDrawable
     * that is its single colour, so a tint can be checked by exact equality.
     */
    private static int painted(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses, so the field
     * must be declared directly on owner's class or NoSuchFieldException is thrown.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void snackbarShowsOnTheContentChildAndReplacesTheEarlierOne() {
        Snackbar first = SnackbarsKt.makeSnackbarFromString(activity, "first", 0, 0, 2);
        // Storing the first snackbar on the activity is what lets the second call find it and
        // replace it.
        activity.snackbar = first;
        Snackbar second = SnackbarsKt.makeSnackbarFromString(activity, "second", 0, R.id.toolbar, 0);
        // Showing and dismissing a snackbar are posted to the main looper, so it must be drained
        // before checking which one is shown or queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShownOrQueued());
        assertTrue(second.isShownOrQueued());
        assertSame(activity.findViewById(R.id.toolbar), second.getAnchorView());
        TextView text = second.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("second", text.getText().toString());
        assertEquals(3, text.getMaxLines());
        assertEquals(theme(com.google.android.material.R.attr.colorOnSurface), text.getCurrentTextColor());
        // Built on a plain Activity instead of MainActivity, the helper is expected to return null
        // rather than a snackbar.
        assertNull(SnackbarsKt.makeSnackbarFromString(Robolectric.setupActivity(Activity.class), "none", 0, 0, 2));
    }

    @Test
    public void toolbarAndSearchViewAreTinted() {
        Toolbar toolbar = new Toolbar(activity);
        // Every icon starts solid red, so a green centre pixel after tinting proves the tint
        // reached that particular drawable.
        toolbar.setNavigationIcon(new ColorDrawable(Color.RED));
        toolbar.setOverflowIcon(new ColorDrawable(Color.RED));
        SearchView search = new SearchView(activity);
        MenuItem item = toolbar.getMenu().add("Search").setIcon(new ColorDrawable(Color.RED)).setActionView(search);
        ImageView searchButton = search.findViewById(androidx.appcompat.R.id.search_button);
        searchButton.setImageDrawable(new ColorDrawable(Color.RED));

        ToolbarThemeKt.tintToolbar(toolbar, Color.GREEN);

        assertEquals(Color.GREEN, painted(toolbar.getNavigationIcon()));
        assertEquals(Color.GREEN, painted(item.getIcon()));
        assertEquals(Color.GREEN, painted(toolbar.getOverflowIcon()));
        assertEquals(Color.GREEN, painted(searchButton.getDrawable()));
        EditText text = search.findViewById(androidx.appcompat.R.id.search_src_text);
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        // The hint is the tint at 60% alpha: 0.6 × 255 = 153, with the green channel kept at 255.
        assertEquals(Color.argb(153, 0, 255, 0), text.getCurrentHintTextColor());
        // The search plate background is expected to be removed outright, not tinted.
        assertNull(search.findViewById(androidx.appcompat.R.id.search_plate).getBackground());
    }

    @Test
    public void fastScrollListTakesTheThemeColours() throws Exception {
        FastScrollRecyclerView list = new FastScrollRecyclerView(activity);
        FastScrollThemeKt.applyColors(list);
        // mScrollbar and the fields read from it are private to the fast-scroll library, so they
        // are reached by reflection.
        Object scroller = field(list, "mScrollbar");
        int onSurface = theme(com.google.android.material.R.attr.colorOnSurface);
        assertEquals(theme(com.google.android.material.R.attr.colorSecondary), field(scroller, "mThumbActiveColor"));
        // Track alpha must be 30% of the onSurface alpha; for an opaque onSurface that is
        // Math.round(255 × 0.3) = Math.round(76.5) = 77.
        assertEquals(Math.round(Color.alpha(onSurface) * 0.3f), Color.alpha(((Paint) field(scroller, "mTrack")).getColor()));
    }

    /**
     * Polls in 10 ms steps for at most 500 rounds, about 5 seconds, then idles once more so
     * callbacks posted at the very end still run; a timeout does not fail here and is left to the
     * assertions that follow.
     */
    private static void await(Disposable load) throws InterruptedException {
        for (int i = 0; i < 500 && !load.isDisposed(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePlaceholderThenLoadsTheImageCircleCropped() throws Exception {
        // A 64x64 solid red PNG in the cache directory is the image the second load reads.
        File file = new File(activity.getCacheDir(), "poster.png");
        Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppCompatImageView view = new AppCompatImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(64, 64));
        Drawable placeholder = new ColorDrawable(Color.GRAY);

        // A file that does not exist makes the load fail, so the view must end up showing the
        // placeholder.
        RequestBuilder missing = new RequestBuilder(activity, new File("missing.png"));
        new ImageViewConfigurer(placeholder, false, view, false, null).invoke(missing);
        await(missing.enqueue());
        assertSame(placeholder, view.getDrawable());
        RequestBuilder builder = new RequestBuilder(activity, file);
        // A preset transformation lets the next check show that, after invoke, the first entry is
        // a circle crop instead of the preset one.
        builder.transformations = List.of(new RoundedCornersTransformation(4f));
        // A one-element array lets the lambda record the drawable it receives, since a plain local
        // cannot be assigned from inside a lambda.
        Object[] loaded = new Object[1];
        new ImageViewConfigurer(placeholder, true, view, false, drawable -> loaded[0] = drawable).invoke(builder);
        assertTrue(builder.transformations.get(0) instanceof CircleCropTransformation);
        await(builder.enqueue());
        assertSame(view.getDrawable(), loaded[0]);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The circle crop keeps the red centre while the corner pixel (0, 0) falls outside the
        // circle and is fully transparent.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }
}
