/*
 * Checks how the wallpaper card holder colours its parts from two colours: a FrameLayout item is
 * built with a poster, a title and a favourite checkbox under the ids the holder looks up, blue
 * and yellow are applied, and the title colour, the checkbox drawable and pixels drawn from the
 * poster are checked.
 */
package app.wallpaper.actions;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import skr.susanta.frames.R;
import skr.susanta.frames.ui.widgets.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorizedViewHolderTest {
    /**
     * The id is set before adding so a lookup by id from the parent finds the view; the same view
     * is returned with its own type.
     */
    private static <T extends View> T add(FrameLayout parent, T view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }

    @Test
    public void tintsPosterTextsAndCheckbox() {
        Context context = Robolectric.setupActivity(skr.susanta.uxled.MainActivity.class);
        FrameLayout item = new FrameLayout(context);
        PortraitImageView poster = add(item, new PortraitImageView(context), R.id.wallpaper_image);
        TextView title = add(item, new TextView(context), R.id.wallpaper_name);
        FavoriteCheckbox checkbox = add(item, new FavoriteCheckbox(context), R.id.fav_button);
        // The checkbox starts with a red drawable so a yellow pixel later shows the second colour
        // was applied as a tint.
        checkbox.setButtonDrawable(new ColorDrawable(Color.RED));

        new ColorizedViewHolder(item).applyColors(Color.BLUE, Color.YELLOW);

        assertEquals(Color.YELLOW, title.getCurrentTextColor());
        Bitmap shown = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        checkbox.getButtonDrawable().setBounds(0, 0, 8, 8);
        checkbox.getButtonDrawable().draw(new Canvas(shown));
        assertEquals(Color.YELLOW, shown.getPixel(4, 4));
        // a faint overlay over the poster, a strong gradient over its lower part
        shown.eraseColor(Color.TRANSPARENT);
        // Width is fixed at exactly 100 and height is left unspecified, so the poster chooses its
        // own height from that width before being laid out and drawn.
        poster.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        poster.layout(0, 0, 100, poster.getMeasuredHeight());
        poster.draw(new Canvas(shown));
        // Near the top the poster is covered faintly: alpha 38 within 2, about 15% of 255 (0.15 ×
        // 255 = 38.25).
        assertEquals(38, Color.alpha(shown.getPixel(50, 10)), 2);
        // OR-ing in 0xFF000000 forces full alpha, so only the RGB channels are compared with blue.
        assertEquals(Color.BLUE, shown.getPixel(50, 10) | 0xFF000000);
        assertTrue(Color.alpha(shown.getPixel(50, 145)) > 220);
    }
}
