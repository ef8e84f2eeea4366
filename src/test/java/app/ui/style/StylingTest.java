package app.ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import skr.susanta.uxled.MainActivity;
import skr.susanta.uxled.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StylingTest {
    private static final int TINT = Color.GREEN;

    /** The colour a drawable paints, read from its first painted pixel. */
    private static int painted(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 0) {
                    return pixel | 0xFF000000;
                }
            }
        }
        return Color.TRANSPARENT;
    }

    @Test
    public void snackbarShowsOnTheContentChildAndReplacesTheEarlierOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Snackbar first = SnackbarsKt.makeSnackbarFromString(activity, "first", 0, 0, 2);
        activity.snackbar = first;
        Snackbar second = SnackbarsKt.makeSnackbarFromString(activity, "second", 0, R.id.toolbar, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShownOrQueued());
        assertTrue(second.isShownOrQueued());
        assertSame(activity.findViewById(R.id.toolbar), second.getAnchorView());
        assertNull(first.getAnchorView());
        TextView text = second.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("second", text.getText().toString());
        assertEquals(3, text.getMaxLines());
        assertEquals(MaterialColors.getColor(activity, com.google.android.material.R.attr.colorOnSurface, 0), text.getCurrentTextColor());

        Activity empty = Robolectric.setupActivity(Activity.class);
        assertNull(SnackbarsKt.makeSnackbarFromString(empty, "none", 0, 0, 2));
    }

    @Test
    public void toolbarButtonsMenuIconsOverflowAndSearchViewAreTinted() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setNavigationIcon(new ColorDrawable(Color.RED));
        toolbar.setOverflowIcon(new ColorDrawable(Color.RED));
        SearchView search = new SearchView(activity);
        MenuItem item = toolbar.getMenu().add("Search").setIcon(new ColorDrawable(Color.RED)).setActionView(search);
        ((ImageView) search.findViewById(androidx.appcompat.R.id.search_button)).setImageDrawable(new ColorDrawable(Color.RED));

        ToolbarThemeKt.tintToolbar(toolbar, TINT);

        ImageButton navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = (ImageButton) toolbar.getChildAt(i);
            }
        }
        assertEquals(TINT, painted(navigation.getDrawable()));
        assertEquals(TINT, painted(item.getIcon()));
        assertEquals(TINT, painted(toolbar.getOverflowIcon()));
        EditText text = search.findViewById(androidx.appcompat.R.id.search_src_text);
        assertEquals(TINT, text.getCurrentTextColor());
        assertEquals(Color.argb(153, 0, 255, 0), text.getCurrentHintTextColor());
        assertNull(search.findViewById(androidx.appcompat.R.id.search_plate).getBackground());
        assertEquals(TINT, painted(((ImageView) search.findViewById(androidx.appcompat.R.id.search_button)).getDrawable()));
    }

    @Test
    public void fastScrollListTakesTheThemeColours() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FastScrollRecyclerView list = new FastScrollRecyclerView(activity);
        FastScrollThemeKt.applyColors(list);
        Object scroller = field(list, "mScrollbar");
        int onSurface = MaterialColors.getColor(activity, com.google.android.material.R.attr.colorOnSurface, 0);
        assertEquals(MaterialColors.getColor(activity, com.google.android.material.R.attr.colorSecondary, 0), (int) (Integer) field(scroller, "mThumbActiveColor"));
        assertEquals(Math.round(Color.alpha(onSurface) * 0.3f), Color.alpha(((Paint) field(scroller, "mTrack")).getColor()));
        assertEquals(Math.round(Color.alpha(onSurface) * 0.5f), Color.alpha((Integer) field(scroller, "mThumbInactiveColor")));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
