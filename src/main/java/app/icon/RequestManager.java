// The icon request limits: how many requests the pack takes in one time window (integer
// resources), what has been sent in the current window (kept in the settings), and whether a
// request is being sent now.
package app.icon;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

import skr.susanta.blueprint.data.requests.RequestState;
import util.ContextUtils;

public final class RequestManager {
    private static final String KEY_COUNT = "request_count";
    private static final String KEY_WINDOW_START = "request_window_start";

    /** Whether a request is being built or sent; RequestMailSender clears it when it ends. */
    public static volatile boolean isRunning;

    private RequestManager() {
    }

    /**
     * Whether a request may be sent now. With no limit (the limit resource missing or not
     * positive) it is NORMAL with -1 requests left. When the window's requests are used up it is
     * TIME_LIMITED with the time until the window ends (REQUESTS_LIMITED when there is no window).
     * With countSelection, choosing more apps than requests are left is REQUESTS_LIMITED.
     */
    public static synchronized RequestState loadState(Context context, List apps, boolean countSelection) {
        int limit = ContextUtils.getInt(context, 2131427382, -1);
        if (limit <= 0) {
            return new RequestState(RequestState.State.NORMAL, -1, 0L);
        }
        long window = TimeUnit.MINUTES.toMillis(ContextUtils.getInt(context, 2131427409, 0));
        SharedPreferences prefs = ContextUtils.getPreferences(context).prefs;
        long start = prefs.getLong(KEY_WINDOW_START, 0L);
        int sent = prefs.getInt(KEY_COUNT, 0);
        long now = System.currentTimeMillis();
        // A window that has passed starts the count over.
        if (window > 0L && now - start >= window) {
            sent = 0;
        }
        int left = Math.max(0, limit - sent);
        if (left == 0) {
            if (window > 0L) {
                return new RequestState(RequestState.State.TIME_LIMITED, 0, start + window - now);
            }
            return new RequestState(RequestState.State.REQUESTS_LIMITED, 0, 0L);
        }
        if (countSelection && apps != null && apps.size() > left) {
            return new RequestState(RequestState.State.REQUESTS_LIMITED, left, 0L);
        }
        return new RequestState(RequestState.State.NORMAL, left, 0L);
    }

    /** Counts sent requests in the current window, starting a new window when the last one passed. */
    public static synchronized void updateCount(Context context, int sent) {
        long window = TimeUnit.MINUTES.toMillis(ContextUtils.getInt(context, 2131427409, 0));
        SharedPreferences prefs = ContextUtils.getPreferences(context).prefs;
        long start = prefs.getLong(KEY_WINDOW_START, 0L);
        int count = prefs.getInt(KEY_COUNT, 0);
        long now = System.currentTimeMillis();
        boolean newWindow = start == 0L || (window > 0L && now - start >= window);
        prefs.edit()
                .putLong(KEY_WINDOW_START, newWindow ? now : start)
                .putInt(KEY_COUNT, newWindow ? sent : count + sent)
                .apply();
    }
}
