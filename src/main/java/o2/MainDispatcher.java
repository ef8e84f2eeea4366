// The main-thread dispatcher: runs blocks by posting them to a handler, handed on to
// kotlinx-coroutines-android's dispatcher over that handler.
package o2;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class MainDispatcher extends MainCoroutineDispatcher {
    /** The handler blocks are posted to. */
    public final Handler handler;
    /** Whether a block already on the handler's thread runs at once instead of being posted. */
    public final boolean invokeImmediately;
    private final HandlerDispatcher dispatcher;

    public MainDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        HandlerDispatcher posting = HandlerDispatcherKt.from(handler);
        this.dispatcher = invokeImmediately ? posting.getImmediate() : posting;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this.invokeImmediately ? this : new MainDispatcher(this.handler, true);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.dispatcher.dispatch(context, block);
    }

    @Override
    public String toString() {
        return this.dispatcher.toString();
    }
}
