// The log tag of the work constraints tracking.
package app.constraints;

import androidx.work.Logger;

public final class WorkConstants {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    private WorkConstants() {
    }
}
