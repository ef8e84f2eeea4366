// An element of a coroutine context; on its own it is a context holding just itself.
package S1;

public interface g_2 extends i_2 {
    /** The key this element is stored under. */
    h_2 getKey();
}
