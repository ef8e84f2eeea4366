package skr.susanta.blueprint.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of icons previewed on the home screen; disabled turns its animation off.
 */
public class IconsPreviewRecyclerView extends RecyclerView {
    // Icons per row of the preview grid.
    public static final int SPAN_COUNT = 4;

    public boolean disabled;

    public IconsPreviewRecyclerView(final Context context) {
        this(context, null);
    }

    public IconsPreviewRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    }
}
