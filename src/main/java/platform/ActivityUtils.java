// Helpers for the activity hosting a screen.
package platform;

import android.content.Context;

import main.MainBaseActivity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The context the screen's work runs in: the hosting activity itself. */
    public static Context getHostContext(MainBaseActivity host) {
        return host;
    }
}
