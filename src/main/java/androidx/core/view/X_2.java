// View helpers (ViewCompat).
package androidx.core.view;

import android.view.View;

public final class X_2 {
    private X_2() {
    }

    /**
     * Offers the payload to the view's content receivers; the part none of them consumed is
     * returned, null when all was consumed.
     */
    public static ContentInfoCompat k(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
