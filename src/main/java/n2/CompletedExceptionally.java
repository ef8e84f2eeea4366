// The state of a coroutine that completed with an exception.
package n2;

public class CompletedExceptionally {
    public final Throwable h;

    public CompletedExceptionally(Throwable cause) {
        this.h = cause;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + this.h + ']';
    }
}
