// The future a completer (Completer) resolves: it holds one outcome (a value, a failure or a
// cancellation) and, once it has it, runs each listener on that listener's executor.
package w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The future has one monitor, itself. It guards every field below, and get waits on it until
 * complete calls notifyAll.
 */
public final class SafeFuture<V> implements ListenableFuture<V> {
    private final Completer<V> completer;
    /**
     * The listener at index i runs on the executor at the same index of executors. Both lists are
     * changed only under the lock and are emptied when the outcome is set.
     */
    private final List<Runnable> listeners = new ArrayList<>();
    private final List<Executor> executors = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private V value;
    private Throwable failure;

    SafeFuture(Completer<V> completer) {
        this.completer = completer;
    }

    /**
     * Sets the one outcome and runs the listeners; false when an outcome was already set.
     */
    boolean complete(V value, Throwable failure, boolean cancelled) {
        List<Runnable> toRun;
        List<Executor> on;
        synchronized (this) {
            // The first outcome wins. A later set, setException or cancel returns false and
            // changes nothing.
            if (this.done) {
                return false;
            }
            this.done = true;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            // The listeners are copied and cleared under the lock but run after it is released. A
            // listener that calls back into this future, or a slow executor, therefore never runs
            // while the lock is held.
            toRun = new ArrayList<>(this.listeners);
            on = new ArrayList<>(this.executors);
            this.listeners.clear();
            this.executors.clear();
            notifyAll();
        }
        for (int i = 0; i < toRun.size(); i++) {
            execute(toRun.get(i), on.get(i));
        }
        return true;
    }

    private static void execute(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            Logger.getLogger(SafeFuture.class.getName()).log(Level.SEVERE,
                    "RuntimeException while executing runnable " + listener + " with executor " + executor, e);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The check and the add share the lock, so no listener is added after complete has taken
        // its copy. A listener added to a finished future runs at once through execute.
        synchronized (this) {
            if (!this.done) {
                this.listeners.add(listener);
                this.executors.add(executor);
                return;
            }
        }
        execute(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored, because cancelling only records the outcome. The call
        // returns false when an outcome already exists.
        return complete(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return this.done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        // The loop repeats the check after every wake-up, since only done proves the outcome is
        // set.
        while (!this.done) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once. For example, with a 2 s timeout and a wake-up after 0.5 s,
        // the next wait lasts only about 1.5 s. A timeout of zero or less throws at once unless
        // the future is done.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!this.done) {
            long left = deadline - System.nanoTime();
            if (left <= 0L) {
                throw new TimeoutException("Waited " + timeout + " " + unit + " for " + this);
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private V outcome() throws ExecutionException {
        // Cancellation is checked before failure, and a failure arrives wrapped in
        // ExecutionException. A null value with no failure is returned as null.
        if (this.cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (this.failure != null) {
            throw new ExecutionException(this.failure);
        }
        return this.value;
    }

    @Override
    public String toString() {
        Object tag = this.completer.tag;
        return "SafeFuture@" + Integer.toHexString(hashCode()) + "[tag=[" + tag + "]]";
    }
}
