package skr.susanta.frames.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The app's bottom navigation bar; its bottom padding follows the system bars (ListenerAdapter).
 */
public class FramesBottomNavigationView extends BottomNavigationView {
    public FramesBottomNavigationView(final Context context) {
        super(context);
    }

    public FramesBottomNavigationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
