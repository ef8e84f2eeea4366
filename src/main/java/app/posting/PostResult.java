package app.posting;

import androidx.core.util.Consumer;

/**
 * A result posted to a handler's thread, chosen by kind; kind 5 hands the result to its consumer.
 */
public final class PostResult implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostResult(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((Consumer) this.first).accept(this.second);
                return;
        }
    }
}
