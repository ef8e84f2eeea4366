// A task queued on an executor that completes a future with the result of its block, unless the
// future was already finished (cancelled) before the task ran.
package app.work;

import w.Completer;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GuardedTask implements Runnable {
    // 2: the block is a ForegroundSetter; 3: any other function of no arguments.
    public final int kind;
    public final AtomicBoolean finished;
    public final Completer completer;
    public final Function0 block;

    public GuardedTask(AtomicBoolean finished, Completer completer, Object block, int kind) {
        this.kind = kind;
        this.finished = finished;
        this.completer = completer;
        this.block = (Function0) block;
    }

    /** Runs the block once; its value completes the future, a throwable fails it. */
    @Override
    public void run() {
        if (this.finished.get()) {
            return;
        }
        try {
            this.completer.set(this.block.invoke());
        } catch (Throwable t) {
            this.completer.setException(t);
        }
    }
}
