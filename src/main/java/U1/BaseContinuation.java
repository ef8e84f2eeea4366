// The base of the continuations that compiled suspend code makes; stack trace recovery names it.
package U1;

public abstract class BaseContinuation {
}
