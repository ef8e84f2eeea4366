/*
 * Runs a cancel listener at most once. The first caller marks the runner canceled and running
 * under the lock, then runs the listener outside it, and finally clears running and wakes every
 * waiter. Later calls return at once.
 */
package app.frames.compat;

import M0.CancelListener;

import androidx.transition.TransitionCanceller;

public final class CancelableRunner {
    public boolean running;

    public boolean canceled;
    public CancelListener callbacks;

    public final void runCallbacks() {
        CancelListener listener;
        synchronized (this) {
            // A second call, even one made while the first is still running the listener, returns
            // here without running anything.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.running = true;
            listener = this.callbacks;
        }
        if (listener != null) {
            try {
                Runnable runnable = (Runnable) listener.action;
                // With no action, the transition is canceled before the after runnable runs.
                if (runnable == null) {
                    TransitionCanceller transition = (TransitionCanceller) listener.transition;
                    Runnable runnable3 = (Runnable) listener.after;
                    transition.cancel();
                    runnable3.run();
                } else {
                    runnable.run();
                }
            } catch (Throwable th) {
                // If the listener throws, running is still cleared and waiters are still woken
                // before the throwable propagates.
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                    throw th;
                }
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }
}
