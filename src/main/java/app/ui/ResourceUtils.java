// View helpers for window insets.
package app.ui;

import android.view.View;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * Sets one padding side of the view to the inset, keeping the others: side 1 is left, 2
     * right, 4 top and 8 bottom.
     */
    public static void applyInset(View view, int inset, int side) {
        view.setPadding(side == 1 ? inset : view.getPaddingLeft(), side == 4 ? inset : view.getPaddingTop(),
                side == 2 ? inset : view.getPaddingRight(), side == 8 ? inset : view.getPaddingBottom());
    }
}
