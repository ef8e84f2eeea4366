package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers the app runs work on.
 */
public final class AppDispatchers {
    // Blocking work (database, files, network) runs here.
    public static final CoroutineDispatcher BACKGROUND = Dispatchers.getIO();

    private AppDispatchers() {
    }
}
