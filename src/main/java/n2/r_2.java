// The state of a coroutine that completed with an exception.
package n2;

public class r_2 {
    public final Throwable h;

    public r_2(Throwable cause) {
        this.h = cause;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + this.h + ']';
    }
}
