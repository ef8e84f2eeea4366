// Checks a timeout given in seconds and turns it into the milliseconds the HTTP client takes.
package x2;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The milliseconds of seconds; a negative value, or one past Integer.MAX_VALUE ms, is refused. */
    public static int checkedMillis(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        long millis = TimeUnit.SECONDS.toMillis(seconds);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large");
        }
        return (int) millis;
    }
}
