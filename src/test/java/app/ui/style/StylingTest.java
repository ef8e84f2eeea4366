package app.ui.style;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.*;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import skr.susanta.uxled.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StylingTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private int theme(int attr) {
        return MaterialColors.getColor(activity, attr, 0);
    }

    // the colour a drawable paints at its centre
    private static int painted(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void snackbarShowsOnTheContentChildAndReplacesTheEarlierOne() {
        Snackbar first = SnackbarsKt.makeSnackbarFromString(activity, "first", 0, 0, 2);
        activity.snackbar = first;
        Snackbar second = SnackbarsKt.makeSnackbarFromString(activity, "second", 0, R.id.toolbar, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShownOrQueued());
        assertTrue(second.isShownOrQueued());
        assertSame(activity.findViewById(R.id.toolbar), second.getAnchorView());
        TextView text = second.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("second", text.getText().toString());
        assertEquals(3, text.getMaxLines());
        assertEquals(theme(com.google.android.material.R.attr.colorOnSurface), text.getCurrentTextColor());
        assertNull(SnackbarsKt.makeSnackbarFromString(Robolectric.setupActivity(Activity.class), "none", 0, 0, 2));
    }

    @Test
    public void toolbarAndSearchViewAreTinted() {
        Toolbar toolbar = new Toolbar(activity);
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
        assertEquals(Color.argb(153, 0, 255, 0), text.getCurrentHintTextColor());
        assertNull(search.findViewById(androidx.appcompat.R.id.search_plate).getBackground());
    }

    @Test
    public void fastScrollListTakesTheThemeColours() throws Exception {
        FastScrollRecyclerView list = new FastScrollRecyclerView(activity);
        FastScrollThemeKt.applyColors(list);
        Object scroller = field(list, "mScrollbar");
        int onSurface = theme(com.google.android.material.R.attr.colorOnSurface);
        assertEquals(theme(com.google.android.material.R.attr.colorSecondary), field(scroller, "mThumbActiveColor"));
        assertEquals(Math.round(Color.alpha(onSurface) * 0.3f), Color.alpha(((Paint) field(scroller, "mTrack")).getColor()));
    }
}
