package skr.susanta.frames.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box that marks a wallpaper as a favorite; checked means the wallpaper is in the
 * favorites.
 */
public class FavoriteCheckbox extends AppCompatCheckBox {
    public FavoriteCheckbox(Context context) {
        super(context);
    }

    public FavoriteCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
