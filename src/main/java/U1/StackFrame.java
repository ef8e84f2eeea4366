// A frame of a coroutine's call stack, as a continuation shows it.
package U1;

public interface StackFrame {
    /** The frame of the caller, or null when the caller is no frame. */
    StackFrame getCallerFrame();
}
