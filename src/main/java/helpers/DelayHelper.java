// Runs a function on the main thread after a delay.
package helpers;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class DelayHelper {
    private DelayHelper() {
    }

    /** Posts the action to the main thread to run after delayMillis milliseconds. */
    public static void runDelayed(long delayMillis, Function0 action) {
        new Handler(Looper.getMainLooper()).postDelayed(action::invoke, delayMillis);
    }
}
