package app.wallpaper.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import skr.susanta.frames.R;
import skr.susanta.frames.ui.widgets.FavoriteCheckbox;
import skr.susanta.frames.ui.widgets.PortraitImageView;
import skr.susanta.uxled.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorizedViewHolderTest {
    private static <T extends View> T add(FrameLayout parent, T view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }

    private static Bitmap render(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void tintsPosterTextsAndCheckbox() {
        Context context = Robolectric.setupActivity(MainActivity.class);
        FrameLayout item = new FrameLayout(context);
        PortraitImageView poster = add(item, new PortraitImageView(context), R.id.wallpaper_image);
        TextView title = add(item, new TextView(context), R.id.wallpaper_name);
        TextView author = add(item, new TextView(context), R.id.wallpaper_author);
        FavoriteCheckbox checkbox = add(item, new FavoriteCheckbox(context), R.id.fav_button);
        checkbox.setButtonDrawable(new ColorDrawable(Color.RED));

        new ColorizedViewHolder(item).applyColors(Color.BLUE, Color.YELLOW);

        assertEquals(Color.YELLOW, title.getCurrentTextColor());
        assertEquals(Color.YELLOW, author.getCurrentTextColor());
        Bitmap button = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        checkbox.getButtonDrawable().setBounds(0, 0, 8, 8);
        checkbox.getButtonDrawable().draw(new Canvas(button));
        assertEquals(Color.YELLOW, button.getPixel(4, 4));
        // a faint overlay over the whole poster, a strong gradient over its lower part
        Bitmap shown = render(poster, 100);
        assertEquals(150, shown.getHeight());
        int top = shown.getPixel(50, 10);
        int bottom = shown.getPixel(50, 145);
        assertEquals(Color.BLUE, top | 0xFF000000);
        assertEquals(38, Color.alpha(top), 2);
        assertTrue(Color.alpha(bottom) > 220);
    }
}
