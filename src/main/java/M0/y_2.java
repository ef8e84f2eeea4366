// The work library's logger under the short names the app calls: e() gives the logger, a(tag,
// message) logs at debug level; both hand on to androidx.work.Logger.
package M0;

import androidx.work.Logger;

public final class y_2 {
    private static final y_2 INSTANCE = new y_2();

    private y_2() {
    }

    /** The logger. */
    public static y_2 e() {
        return INSTANCE;
    }

    /** Logs message under tag at debug level. */
    public final void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
