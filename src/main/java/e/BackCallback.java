// A back-press callback: b() runs on back while enabled, e(boolean) turns it on or off.
package e;

import androidx.activity.OnBackPressedCallback;

public abstract class BackCallback extends OnBackPressedCallback {
    public BackCallback() {
        super(true);
    }

    /** Handles the back press. */
    public abstract void b();

    /** Turns the callback on or off. */
    public final void e(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        b();
    }
}
