package app.dispatch;

/**
 * A {@link RuntimeException} that wraps a thrown cause while still carrying an <b>owner</b> reference.
 */
public final class WrappedThrowable extends RuntimeException {
    /**
     * The owner associated with the wrapped exception.
     */
    public final ExceptionOwner owner;
    /**
     * The underlying cause.
     */
    public final Throwable cause;

    /**
     * Initializes a new {@link WrappedThrowable} instance.
     * @param owner The owner associated with the exception.
     * @param cause The wrapped cause.
     */
    public WrappedThrowable(ExceptionOwner owner, Throwable cause) {
        // Through the RuntimeException(Throwable) constructor, the message becomes the cause's
        // toString, or null when the cause is null.
        super(cause);

        this.owner = owner;
        this.cause = cause;
    }

    /**
     * Returns the original cause of the thrown exception.
     * @return The original cause of the thrown exception.
     */
    @Override
    public final Throwable getCause() {
        // This returns the field rather than Throwable's own cause. The constructor sets both to
        // the same value.
        return this.cause;
    }
}
