// Thrown for a value no branch of a closed set of cases handles.
package errors;

public final class UnhandledStateException extends RuntimeException {

    public UnhandledStateException() {
        super("An operation is not implemented for this case.");
    }
}
