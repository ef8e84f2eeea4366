// Handler helpers of the main-thread dispatcher, handed on to kotlinx-coroutines-android.
package o2;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    /** An asynchronous handler over the looper: its messages are not held back by sync barriers. */
    public static Handler asHandler(Looper looper) {
        return HandlerDispatcherKt.asHandler(looper, true);
    }
}
