// The completer of a future: the one side that sets its value, its failure or its cancellation.
package w;

public final class Completer<T> {
    // The description the resolver returned, for messages.
    public Object tag;
    // The future this completer resolves.
    public SafeFuture<T> future;

    /**
     * Makes a future and hands its completer to the resolver. A resolver that throws leaves the
     * future failed with that exception.
     */
    public static <T> SafeFuture<T> getFuture(Resolver resolver) {
        Completer<T> completer = new Completer<>();
        SafeFuture<T> future = new SafeFuture<>(completer);
        completer.future = future;
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.a(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.complete(null, e, false);
        }
        return future;
    }

    /** Completes the future with the value; false if it was already complete. */
    public boolean set(T value) {
        SafeFuture<T> future = this.future;
        return future != null && future.complete(value, null, false);
    }

    /** Completes the future with the failure; false if it was already complete. */
    public boolean setException(Throwable failure) {
        SafeFuture<T> future = this.future;
        return future != null && future.complete(null, failure, false);
    }

    /** Cancels the future; false if it was already complete. */
    public boolean setCancelled() {
        SafeFuture<T> future = this.future;
        return future != null && future.complete(null, null, true);
    }
}
