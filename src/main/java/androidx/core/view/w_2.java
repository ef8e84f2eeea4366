// A listener that is handed a view's window insets and returns the insets to pass on.
package androidx.core.view;

import android.view.View;

public interface w_2 {

    D0_2 onApplyWindowInsets(View view, D0_2 insets);

    /** Sets the listener as the view's window insets listener (through ViewCompat). */
    static void set(View view, w_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> listener.onApplyWindowInsets(v, new D0_2(insets)));
    }
}
