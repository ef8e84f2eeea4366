// A frame of a coroutine's call stack, as a continuation shows it.
package U1;

public interface d_2 {
    /** The frame of the caller, or null when the caller is no frame. */
    d_2 b();
}
