// A back-press callback: onBack() runs on back while enabled.
package e;

import androidx.activity.OnBackPressedCallback;

public abstract class BackCallback extends OnBackPressedCallback {
    public BackCallback() {
        super(true);
    }

    /** Handles the back press. */
    public abstract void onBack();

    @Override
    public final void handleOnBackPressed() {
        onBack();
    }
}
